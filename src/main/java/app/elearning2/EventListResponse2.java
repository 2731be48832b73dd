/*
 * Exposes the EventRegistration array found under the JSON key data on top of the shared base
 * response. A missing array gives a new empty list that is not stored.
 */
package app.elearning2;

import ge.BaseResponse;
import java.util.ArrayList;
import com.google.gson.annotations.SerializedName;

public class EventListResponse2 extends BaseResponse {

    @SerializedName("data")
    private ArrayList<EventRegistration> events;

    public ArrayList<EventRegistration> getEvents() {
        if (events != null) {
            return events;
        }
        return new ArrayList<>();
    }

    protected EventListResponse2() {
        super(0, null, null);
    }
}
