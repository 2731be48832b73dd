/*
 * Exposes the array of Event objects found under the JSON key data on top of the shared base
 * response. A missing array yields a new empty list that is not stored.
 */
package app.elearning2;

import ge.BaseResponse;
import java.util.ArrayList;
import com.google.gson.annotations.SerializedName;

public class ItemListResponse  extends BaseResponse {

    @SerializedName("data")
    private ArrayList<Event> items;

    public ArrayList<Event> getItems() {
        if (items != null) {
            return items;
        }
        return new ArrayList<>();
    }

    protected ItemListResponse() {
        super(0, null, null);
    }
}
