/*
 * A status entry with code, level, total, label and active flag, holding only getters and an empty
 * constructor; nothing here assigns the fields, so getLabel gives "" and the rest give 0 or false.
 */
package app.pos;

public class StatusInfo {

    private int code;

    private int level;

    private int total;

    private String label;

    private boolean active;

    public StatusInfo() {
    }

    public int getTotal() {
        return total;
    }

    public String getLabel() {
        return label != null ? label : "";
    }

    public int getCode() {
        return code;
    }

    public int getLevel() {
        return level;
    }

    public boolean isActive() {
        return active;
    }
}
