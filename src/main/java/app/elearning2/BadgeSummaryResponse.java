package app.elearning2;

import ge.BaseResponse;
import annotation.ColumnName;

/**
 * Wraps the badge summary found under "data".
 */
public class BadgeSummaryResponse extends BaseResponse {

    @ColumnName("data")
    private BadgeSummary summary;

    public BadgeSummary getSummary() {
        if (summary != null) {
            return summary;
        }
        return new BadgeSummary();
    }
    protected BadgeSummaryResponse() {
        super(0, null, null);
    }
}
