package app.warehouse.data;

import ge.BaseResponse;
import yb.c_2;

/**
 * Response whose "data" holds TransactionLines.
 */
public class TransactionLinesResponse extends BaseResponse {

    @c_2("data")
    private TransactionLines data;

    public TransactionLines getData() {
        // Never null; a missing payload gives an empty holder that is not stored.
        return data != null ? data : new TransactionLines();
    }

    protected TransactionLinesResponse() {
        super(0, null, null);
    }
}
