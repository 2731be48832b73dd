/*
 * Exposes the Dashboard found under the JSON key data on top of the shared base response. It
 * returns a new empty Dashboard when data is missing.
 */
package app.elearning2;

import ge.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class DashboardResponse  extends BaseResponse {

    @SerializedName("data")
    private Dashboard dashboard;

    public Dashboard getDashboard() {
        if (dashboard!=null) {
            return dashboard;
        }
        return new Dashboard();
    }

    protected DashboardResponse() {
        super(0, null, null);
    }
}
