/*
 * Response read by Gson whose "data" object holds the transaction packages; getData returns a
 * fresh empty TransactionPackages when "data" was absent, never null.
 */
package app.warehouse.data;

import ge.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class TransactionPackageResponse extends BaseResponse {


    @SerializedName("data")
    private TransactionPackages data;

    public TransactionPackages getData() {
        return data != null ? data : new TransactionPackages();
    }

    protected TransactionPackageResponse() {
        super(0, null, null);
    }
}
