package app.warehouse.data;

import ge.BaseResponse;
import yb.c_2;

/**
 * Response whose "data" holds EmployeeTransactions.
 */
public class EmployeeResponse extends BaseResponse {


    @c_2("data")
    private EmployeeTransactions data;

    public EmployeeTransactions getData() {
        // Never returns null; a missing payload yields an empty holder that is not stored.
        return data != null ? data : new EmployeeTransactions();
    }

    protected EmployeeResponse() {
        super(0, null, null);
    }
}
