package app.pos;

/**
 * Bag of descriptive fields. Only name and enabled can be read back; the others can only be set
 * here.
 */
public class ItemDetails {

    private String origin;

    private String path;

    private String text;

    private String label;

    private String memo;

    /**
     * Several string fields share one declaration; each defaults to null.
     */
    private String name, tag, wording, hint, pattern, query, group, kind, icon, prefix, summary, route, alias,
            nickname, unit;

    /**
     * No range check ties floor, ceiling and minValue together.
     */
    private double ratio, weight, ceiling, floor, volume, minValue;

    private boolean flag, enabled;

    public ItemDetails() {
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getName() {
        // A null name reads as an empty string.
        return name != null ? name : "";
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setCeiling(double ceiling) {
        this.ceiling = ceiling;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setFloor(double floor) {
        this.floor = floor;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setWording(String wording) {
        this.wording = wording;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setName(String name) {
        this.name = name;
    }
}
