/*
 * Carries one transaction line to post, together with a code, a note and one int that three
 * getters return. It extends BaseResponse, and its only constructor is protected, so it is built
 * in this package, in subclasses or by reflection, and the setters then fill it in.
 */
package app.warehouse.data;

import app.stock.model.Sale;
import ge.BaseResponse;

public class LineEntry extends BaseResponse {

    private Sale transactionLine;
    private String lineCode;
    private String lineNote;

    /**
     * Backs getSelectedQuantity, getStatus and getPostingType alike, so setting the quantity also
     * changes the reported status and posting type.
     */
    private int selectedQuantity;

    public int getSelectedQuantity() {
        return selectedQuantity;
    }

    public void setSelectedQuantity(int selectedQuantity) {
        this.selectedQuantity = selectedQuantity;
    }

    public void setLineCode(String lineCode) {
        this.lineCode = lineCode;
    }

    public void setLineNote(String lineNote) {
        this.lineNote = lineNote;
    }

    public void setTransactionLine(Sale transactionLine) {
        this.transactionLine = transactionLine;
    }

    protected LineEntry() {
        super(0, null, null);
    }

    /** HeaderIsProcessed the post was sent with: 1 lines were posted, 2 the document was completed. */
    public int getStatus() { return selectedQuantity; }
    public Sale getTransactionLine() { return transactionLine; }
    public String getLineCode() { return lineCode; }
    public String getLineNote() { return lineNote; }
    public int getPostingType() { return selectedQuantity; }
}
