/*
 * Wraps the badge payload under the data key; getData returns a new empty BadgeData when it is
 * missing, whose getters then yield empty lists.
 */
package app.elearning2;

import ge.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class BadgeResponse extends BaseResponse {

    @SerializedName("data")
    private BadgeData data;

    public BadgeData getData() {
        if (data!= null) {
            return data;
        } else
            return new BadgeData();
    }
    
    protected BadgeResponse() {
        super(0, null, null);
    }
}
