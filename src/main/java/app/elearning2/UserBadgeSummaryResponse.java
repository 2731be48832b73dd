/*
 * Reads the array of user badge summaries under the data key; getSummaries returns it, or a new
 * empty list that is not stored when the key was missing or null.
 */
package app.elearning2;

import ge.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserBadgeSummaryResponse extends BaseResponse  {

    @SerializedName("data")
    private ArrayList<UserBadgeSummary> summaries;

    public ArrayList<UserBadgeSummary> getSummaries() {
        if(summaries!=null) {
            return summaries;
        } else {
            return new ArrayList<>();
        }
    }
    
    protected UserBadgeSummaryResponse() {
        super(0, null, null);
    }
}
