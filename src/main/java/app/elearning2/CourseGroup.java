/*
 * Gives a titled group of courses for display. Gson builds it from the id and title keys, or the
 * program builds it with the three-argument constructor, which keeps the passed list itself rather
 * than a copy.
 */
package app.elearning2;

import java.util.ArrayList;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public class CourseGroup {

    @SerializedName("id")
    private int groupId;

    @SerializedName("title")
    private String title;

    /**
     * A null list makes getCourses return a new empty list on each call, so additions to that
     * result are not kept.
     */
    private List<Course> courses;

    public CourseGroup() {
    }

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
