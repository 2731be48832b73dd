package app.warehouse.data;

import yb.c_2;

/**
 * One line's result: processed marker, success counts, exception count and remark.
 */
public class TransactionLine {

    /**
     * Primitive fields default to 0 when a value is absent, so 0 cannot be told apart from
     * missing.
     */
    @c_2("LineID")
    private long lineId;

    @c_2("Processed")
    private int processed;

    @c_2("QuantitySuccess")
    private int quantitySuccess;

    @c_2("QuantitySuccessTotal")
    private int quantitySuccessTotal;

    @c_2("QuantityExcept")
    private int quantityExcept;

    @c_2("Remark")
    private String remark;

    /**
     * All values are stored as given; nothing checks that counts are non-negative or consistent.
     */
    public TransactionLine(long lineId, int processed, int quantitySuccess, int quantitySuccessTotal, int quantityExcept, String remark) {
        this.lineId = lineId;
        this.processed = processed;
        this.quantitySuccess = quantitySuccess;
        this.quantitySuccessTotal = quantitySuccessTotal;
        this.quantityExcept = quantityExcept;
        this.remark = remark;
    }


}
