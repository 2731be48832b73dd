package app.elearning2;

import java.util.ArrayList;
import java.util.List;
import annotation.ColumnName;

/**
 * A titled group of courses. The constructor keeps the caller's list without copying it.
 */
public class CourseGroup {

    @ColumnName("id")
    private int groupId;

    @ColumnName("title")
    private String title;

    private List<Course> courses;

    public CourseGroup() {
    }

    /**
     * Returns the stored list itself, or a new empty list when it is null.
     */
    public List<Course> getCourses() {
        if (courses != null) {
            return courses;
        }
        return new ArrayList<>();
    }

    public CourseGroup(int groupId, String title, List<Course> courses) {
        this.groupId = groupId;
        this.title = title;
        this.courses = courses;
    }

    public String getTitle() {
        if (title != null) {
            return title;
        }
        return "";
    }

}
