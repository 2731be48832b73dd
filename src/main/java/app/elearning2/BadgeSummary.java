/*
 * Pairs the badge ids found under the JSON key BadgesAcheived (matched exactly as spelled) with
 * their course. A missing field yields a fresh empty list or a blank Course that is not stored
 * back.
 */
package app.elearning2;

import java.util.ArrayList;
import com.google.gson.annotations.SerializedName;

public class BadgeSummary {

    @SerializedName("BadgesAcheived")
    private ArrayList<Integer> badges;

    @SerializedName("CourseInfo")
    private Course courseInfo;

    public ArrayList<Integer> getBadges() {
        if (badges != null) {
            return badges;
        }
        return new ArrayList<>();
    }

    public Course getCourseInfo() {
        if (courseInfo != null) {
            return courseInfo;
        }
        return new Course();
    }
}
