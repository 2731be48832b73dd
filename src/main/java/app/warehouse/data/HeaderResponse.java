/*
 * Response read by Gson whose "data" object holds the transaction header orders; a missing "data"
 * yields a fresh empty TransactionHeaders instead of null.
 */
package app.warehouse.data;

import ge.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class HeaderResponse  extends BaseResponse {


    @SerializedName("data")
    private TransactionHeaders data;

    public TransactionHeaders getData() {
        return data != null ? data : new TransactionHeaders();
    }

    protected HeaderResponse() {
        super(0, null, null);
    }
}
