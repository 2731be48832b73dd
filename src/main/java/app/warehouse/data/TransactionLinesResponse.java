/*
 * Gson-mapped response whose "data" object holds the transaction lines; a missing "data" gives a
 * fresh empty TransactionLines instead of null.
 */
package app.warehouse.data;

import ge.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class TransactionLinesResponse extends BaseResponse {

    @SerializedName("data")
    private TransactionLines data;

    public TransactionLines getData() {
        return data != null ? data : new TransactionLines();
    }

    protected TransactionLinesResponse() {
        super(0, null, null);
    }
}
