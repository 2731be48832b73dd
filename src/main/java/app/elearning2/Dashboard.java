/*
 * Holds the two course lists read from the MyCourse and LatestCourse keys. Either getter returns a
 * fresh empty list when its key is missing, so adding to that result does not change the
 * dashboard.
 */
package app.elearning2;

import java.util.ArrayList;
import com.google.gson.annotations.SerializedName;

public class Dashboard {

    @SerializedName("MyCourse")
    private ArrayList<Course> myCourses;

    @SerializedName("LatestCourse")
    private ArrayList<Course> latestCourses;

    public ArrayList<Course> getLatestCourses() {
        if (latestCourses != null) {
            return latestCourses;
        }
        return new ArrayList<>();
    }

    public ArrayList<Course> getMyCourses() {
        if (myCourses != null) {
            return myCourses;
        }
        return new ArrayList<>();
    }
}
