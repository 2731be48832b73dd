package app.elearning2;

/**
 * A range from start to end with an optional kind and label. The constructors do not check that
 * start is at most end.
 */
public class Span {

    private int start;
    private int end;
    private String kind;
    private String label;

    public Span() {
    }

    public Span(int start, int end)
    {
        this.start = start;
        this.end = end;
    }

    public int getEnd() {
        return end;
    }

    public int getStart() {
        return start;
    }

    /**
     * Returns "" when no kind was set.
     */
    public String getKind() {
        if (kind != null) {
            return kind;
        } else {
            return "";
        }
    }

    public String getLabel() {
        if (label != null) {
            return label;
        } else {
            return "";
        }
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
