/*
 * Gson-annotated line result holding a line id, a processed value, the success, total-success and
 * exception quantities, and a remark. Only the constructor sets the fields, and nothing here reads
 * them, so they are read out by Gson serialization under keys such as "LineID" and
 * "QuantityExcept".
 */
package app.warehouse.data;

import com.google.gson.annotations.SerializedName;

public class TransactionLine {

    @SerializedName("LineID")
    private long lineId;

    @SerializedName("Processed")
    private int processed;

    @SerializedName("QuantitySuccess")
    private int quantitySuccess;

    @SerializedName("QuantitySuccessTotal")
    private int quantitySuccessTotal;

    @SerializedName("QuantityExcept")
    private int quantityExcept;

    @SerializedName("Remark")
    private String remark;

    public TransactionLine(long lineId, int processed, int quantitySuccess, int quantitySuccessTotal, int quantityExcept, String remark) {
        this.lineId = lineId;
        this.processed = processed;
        this.quantitySuccess = quantitySuccess;
        this.quantitySuccessTotal = quantitySuccessTotal;
        this.quantityExcept = quantityExcept;
        this.remark = remark;
    }


}
