/*
 * Response read by Gson whose "data" object holds the product list; a missing "data" gives a fresh
 * empty ProductList rather than null.
 */
package app.warehouse.data;

import ge.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class ProductResponse extends BaseResponse {


    @SerializedName("data")
    private ProductList data;

    public ProductList getData() {
        return data != null ? data : new ProductList();
    }

    protected ProductResponse() {
        super(0, null, null);
    }
}
