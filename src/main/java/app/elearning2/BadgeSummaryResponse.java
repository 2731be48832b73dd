/*
 * Exposes the BadgeSummary found under the JSON key data on top of the shared base response. A
 * missing data field yields a fresh, unstored empty summary.
 */
package app.elearning2;

import ge.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class BadgeSummaryResponse extends BaseResponse {

    @SerializedName("data")
    private BadgeSummary summary;

    public BadgeSummary getSummary() {
        if (summary != null) {
            return summary;
        }
        return new BadgeSummary();
    }
    protected BadgeSummaryResponse() {
        super(0, null, null);
    }
}
