package app.elearning2;

/**
 * A user's id and percent, with an optional image and name. The constructors do not check the
 * percent's range.
 */
public class Span {

    private int userId;
    private int percent;
    private String image;
    private String name;

    public Span() {
    }

    public Span(int userId, int percent)
    {
        this.userId = userId;
        this.percent = percent;
    }

    public int getPercent() {
        return percent;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Returns "" when no image was set.
     */
    public String getImage() {
        if (image != null) {
            return image;
        } else {
            return "";
        }
    }

    public String getName() {
        if (name != null) {
            return name;
        } else {
            return "";
        }
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }
}
