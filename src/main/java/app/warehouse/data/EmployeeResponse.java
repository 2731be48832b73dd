/*
 * Gson-mapped response whose "data" object holds employee transfer lines; getData never returns
 * null, so callers can chain straight into its list.
 */
package app.warehouse.data;

import ge.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class EmployeeResponse extends BaseResponse {


    @SerializedName("data")
    private EmployeeTransactions data;

    public EmployeeTransactions getData() {
        return data != null ? data : new EmployeeTransactions();
    }

    protected EmployeeResponse() {
        super(0, null, null);
    }
}
