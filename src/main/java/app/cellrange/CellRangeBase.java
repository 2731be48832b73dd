package app.cellrange;

/**
 * Class to represent a Cell Range Address. A Cell Range Address is a Reference
 * to more than one Cell of a certain Sheet. This Reference is immutable after
 * Creation.
 */
public abstract class CellRangeBase {

    private int firstRow;
    private int lastRow;
    private int firstColumn;
    private int lastColumn;

    /**
     * Bounds are stored as given, and the order is checked by CellRangeAddress.
     */
    protected CellRangeBase(int fstRow, int lstRow, int fstCol, int lstCol) {
        firstRow = fstRow;
        lastRow = lstRow;
        firstColumn = fstCol;
        lastColumn = lstCol;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public final String toString() {
        org.apache.poi.ss.util.CellReference first = new org.apache.poi.ss.util.CellReference(firstRow, firstColumn);
        org.apache.poi.ss.util.CellReference last = new org.apache.poi.ss.util.CellReference(lastRow, lastColumn);
        return getClass().getName() + " [" + first.formatAsString() + ":" + last.formatAsString() + "]";
    }

    /**
     * Returns the first column in the range (inclusive)
     *
     */
    public final int getFirstColumn() {
        return firstColumn;
    }


    /**
     * Returns the first row in the range (inclusive)
     *
     */
    public final int getFirstRow() {
        return firstRow;
    }

    /**
     * Returns the last column in the range (inclusive)
     *
     */
    public final int getLastColumn() {
        return lastColumn;
    }


    /**
     * Returns the last row in the range (inclusive)
     *
     */
    public final int getLastRow() {
        return lastRow;
    }

    /**
     * Returns the number of cells in the range
     */
    public int countCells() {
        // Bounds are inclusive, so rows 2 to 4 and columns 1 to 2 give 3 * 2 = 6.
        return (lastRow - firstRow + 1) * (lastColumn - firstColumn + 1);
    }

    /**
     * True for rows 0 through the EXCEL97 last row index, or for both rows set to -1.
     */
    public final boolean isFullColumn() {
        return firstRow == 0 && lastRow == org.apache.poi.ss.SpreadsheetVersion.EXCEL97.getLastRowIndex()
                || firstRow == -1 && lastRow == -1;
    }

    /**
     * True for columns 0 through the EXCEL97 last column index, or for both columns set to -1.
     */
    public final boolean isFullRow() {
        return firstColumn == 0 && lastColumn == org.apache.poi.ss.SpreadsheetVersion.EXCEL97.getLastColumnIndex()
                || firstColumn == -1 && lastColumn == -1;
    }

    /**
     * All four edges are inclusive.
     */
    public boolean contains(int row, int col) {
        return firstRow <= row && row <= lastRow
                && firstColumn <= col && col <= lastColumn;
    }
}
