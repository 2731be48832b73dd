/*
 * Wraps one EventSchedule read from the data key; getData returns a new EventSchedule, not stored
 * here, when that key is missing or null.
 */
package app.elearning2;

import ge.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class ItemResponse extends BaseResponse {

    @SerializedName("data")
    private EventSchedule data;

    public EventSchedule getData() {
        if(data!=null) {
            return data;
        } else {
            return new EventSchedule();
        }
    }
    
    protected ItemResponse() {
        super(0, null, null);
    }
}
