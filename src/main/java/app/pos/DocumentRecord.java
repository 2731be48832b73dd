package app.pos;

/**
 * Generic record with a setter and getter for each field. String getters turn null into an empty
 * string; numeric and boolean getters return the stored value, which defaults to zero or false.
 */
public class DocumentRecord {

    /**
     * Serial and the three time fields are longs; nothing here checks that end equals start plus
     * duration or that end comes after start.
     */
    private long serial;

    private long startTime;

    private long duration;

    private long endTime;

    /**
     * Stored as given; a null set here is read back as an empty string, so callers cannot tell
     * null from empty.
     */
    private String data;

    private String code;

    private String label;

    private String title;

    private String reference;

    private String memo;

    private String note;

    private String status;

    private String category;

    private String kind;

    private String source;

    private String target;

    private String owner;

    /**
     * Rank and count accept any int, negatives included.
     */
    private int rank;

    private int count;

    /**
     * The seven flags are independent; setting one never changes another.
     */
    private boolean flagged;

    private boolean printed;

    private boolean paid;

    private boolean sent;

    private boolean locked;

    private boolean hidden;

    private boolean closed;

    public DocumentRecord() {
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setPrinted(boolean printed) {
        this.printed = printed;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }

    public void setSerial(long serial) {
        this.serial = serial;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getLabel() {
        return label != null ? label : "";
    }

    public String getReference() {
        return reference != null ? reference : "";
    }

    public String getMemo() {
        return memo != null ? memo : "";
    }

    public String getNote() {
        return note != null ? note : "";
    }

    public String getCode() {
        return code != null ? code : "";
    }

    public int getCount() {
        return count;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getDuration() {
        return duration;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getTitle() {
        return title != null ? title : "";
    }

    public String getStatus() {
        return status != null ? status : "";
    }

    public String getCategory() {
        return category != null ? category : "";
    }

    public String getKind() {
        return kind != null ? kind : "";
    }

    public long getSerial() {
        return serial;
    }

    public String getData() {
        return data != null ? data : "";
    }

    public int getRank() {
        return rank;
    }

    public String getSource() {
        return source != null ? source : "";
    }

    public String getTarget() {
        return target != null ? target : "";
    }

    public String getOwner() {
        return owner != null ? owner : "";
    }

    public boolean isFlagged() {
        return flagged;
    }

    public boolean isPrinted() {
        return printed;
    }

    public boolean isPaid() {
        return paid;
    }

    public boolean isSent() {
        return sent;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isLocked() {
        return locked;
    }

    private int clientId;

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }
}
