/*
 * Exposes the lesson array found under the JSON key data on top of the shared base response. A
 * missing array gives a new, unstored empty list.
 */
package app.elearning2;

import ge.BaseResponse;
import java.util.ArrayList;
import com.google.gson.annotations.SerializedName;

public class LessonListResponse  extends BaseResponse {

    @SerializedName("data")
    private ArrayList<Lesson> lessons;

    public ArrayList<Lesson> getLessons() {
        if (lessons != null) {
            return lessons;
        }
        return new ArrayList<>();
    }

    protected LessonListResponse() {
        super(0, null, null);
    }
}
