/*
 * Reads the array of progress records under the data key; getData returns it, or a new unstored
 * empty list when the key was missing or null.
 */
package app.elearning2;

import ge.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProgressResponse extends BaseResponse {
    
    @SerializedName("data")
    private ArrayList<ProgressRecord> data;

    public ArrayList<ProgressRecord> getData() {
        if (data != null) {
            return data;
        } else {
            return new ArrayList<>();
        }
    }
    
    protected ProgressResponse() {
        super(0, null, null);
    }
}
