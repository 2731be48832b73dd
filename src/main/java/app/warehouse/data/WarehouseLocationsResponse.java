/*
 * Gson-mapped response whose "data" object holds the warehouse location lists; getData returns a
 * fresh empty WarehouseLocations rather than null.
 */
package app.warehouse.data;

import ge.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class WarehouseLocationsResponse extends BaseResponse {

    @SerializedName("data")
    private WarehouseLocations data;

    public WarehouseLocations getData() {
        return data != null ? data : new WarehouseLocations();
    }

    protected WarehouseLocationsResponse() {
        super(0, null, null);
    }
}
