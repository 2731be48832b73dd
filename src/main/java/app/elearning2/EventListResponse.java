/*
 * Reads the event array under the data key; getEventList returns that list, or a new unstored
 * empty list when data was absent or null.
 */
package app.elearning2;

import ge.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EventListResponse extends BaseResponse {
    @SerializedName("data")
    private ArrayList<Event> events;
    
    public ArrayList<Event> getEventList() {
        if(events!=null) {
            return events;
        } else {
            return new ArrayList<>();
        }
    }
    
    protected EventListResponse() {
        super(0, null, null);
    }
}
