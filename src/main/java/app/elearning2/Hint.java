package app.elearning2;

/**
 * A dashboard bookmark: the list type it came from and a course id.
 */
public class Hint {

    private String type;
    private int courseId;

    public String getType() {
        if (type != null) {
            return type;
        }
        return "";
    }

    public int getCourseId() {
        return courseId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }
}
