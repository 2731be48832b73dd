package app.warehouse.data;

import ge.BaseResponse;
import yb.c_2;

/**
 * Response whose "data" holds TransactionHeaders.
 */
public class HeaderResponse  extends BaseResponse {


    @c_2("data")
    private TransactionHeaders data;

    public TransactionHeaders getData() {
        // Never null; a missing payload gives a new empty TransactionHeaders.
        return data != null ? data : new TransactionHeaders();
    }

    protected HeaderResponse() {
        super(0, null, null);
    }
}
