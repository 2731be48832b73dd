package app.warehouse.data;

import ge.BaseResponse;
import yb.c_2;

/**
 * Response whose "data" holds ProductList.
 */
public class ProductResponse extends BaseResponse {


    @c_2("data")
    private ProductList data;

    public ProductList getData() {
        // Never null; a missing payload gives an empty ProductList.
        return data != null ? data : new ProductList();
    }

    protected ProductResponse() {
        super(0, null, null);
    }
}
