/*
 * Wraps the tags payload under data; when it is missing, getData returns a new empty TagsData
 * whose list getters yield empty lists.
 */
package app.elearning2;

import ge.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class TagsResponse extends BaseResponse {
    @SerializedName("data")
    private TagsData data;

    public TagsData getData() {
        if(data!=null) {
            return data;
        } else {
            return new TagsData();
        }
    }
    
    protected TagsResponse() {
        super(0, null, null);
    }
}
