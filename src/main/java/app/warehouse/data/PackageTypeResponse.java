/*
 * Response read by Gson whose "data" object lists package types as Transfer objects; getData
 * returns a new empty TransactionPackageTypes when "data" is missing.
 */
package app.warehouse.data;

import ge.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class PackageTypeResponse extends BaseResponse {
    @SerializedName("data")
    private TransactionPackageTypes data;

    public TransactionPackageTypes getData() {
        if (data == null) {
            return new TransactionPackageTypes();
        } else {
            return data;
        }
    }

    protected PackageTypeResponse() {
        super(0, null, null);
    }
}
