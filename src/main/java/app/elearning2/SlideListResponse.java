package app.elearning2;

import ge.BaseResponse;
import java.util.ArrayList;
import com.google.gson.annotations.SerializedName;

/**
 * Exposes the Slide array found under the JSON key data on top of the shared base response. A
 * missing array returns a new empty list that is not stored.
 */
public class SlideListResponse extends BaseResponse{

    @SerializedName("data")
    private ArrayList<Slide> slides;

    public ArrayList<Slide> getSlides() {
        if (slides != null) {
            return slides;
        }
        return new ArrayList<>();
    }

    protected SlideListResponse() {
        super(0, null, null);
    }
}
