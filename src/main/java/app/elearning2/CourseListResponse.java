/*
 * Exposes the course array found under the JSON key data on top of the shared base response. When
 * data is missing, it returns a new empty list that is not stored.
 */
package app.elearning2;

import ge.BaseResponse;
import java.util.ArrayList;
import com.google.gson.annotations.SerializedName;

public class CourseListResponse extends BaseResponse{

    @SerializedName("data")
    private ArrayList<Course> courses;

    public ArrayList<Course> getCourses() {
       if (courses != null) {
           return courses;
       }
       return new ArrayList<>();
    }

    protected CourseListResponse() {
        super(0, null, null);
    }
}
