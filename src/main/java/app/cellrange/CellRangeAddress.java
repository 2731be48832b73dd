/*
 * Represents a rectangular block of spreadsheet cells by inclusive zero-based row and column
 * bounds. It can be built from the bounds directly or by parsing an A1-style reference, and it
 * writes itself back out as reference text with an optional sheet prefix and optional absolute
 * markers.
 */
package app.cellrange;

import org.apache.poi.ss.formula.SheetNameFormatter;
import org.apache.poi.ss.util.CellReference;

public class CellRangeAddress extends CellRangeBase {

    public CellRangeAddress(int firstRow, int lastRow, int firstCol, int lastCol) {
        super(firstRow, lastRow, firstCol, lastCol);

        // Bounds are inclusive, so a single cell has equal first and last values; reversed bounds
        // are rejected here, so parse also throws for text such as "B2:A1".
        if ((lastRow < firstRow) || (lastCol < firstCol)) {
            throw new IllegalArgumentException("lastRow < firstRow || lastCol < firstCol");
        }
    }

    public static CellRangeAddress parse(String refStr) {
        int p = refStr.indexOf(":");
        CellReference part1;
        CellReference part2;
        if (p == -1) {
            part1 = new CellReference(refStr);
            part2 = part1;
        } else {
            String firstStr = refStr.substring(0, p);
            String lastStr = refStr.substring(p + 1);
            part1 = new CellReference(firstStr);
            part2 = new CellReference(lastStr);
        }

        // For "A1:B3" this gives rows 0 to 2 and columns 0 to 1; without a colon both corners come
        // from one reference, which gives a one-cell range.
        return new CellRangeAddress(part1.getRow(), part2.getRow(), part1.getCol(), part2.getCol());
    }

    public String formatReference(String sheetName, boolean markAsAbsolute) {
        StringBuffer sb = new StringBuffer();
        if (sheetName != null) {
            sb.append(SheetNameFormatter.format(sheetName));
            sb.append("!");
        }

        CellReference firstPart = new CellReference(getFirstRow(), getFirstColumn(), markAsAbsolute, markAsAbsolute);
        CellReference lastPart = new CellReference(getLastRow(), getLastColumn(), markAsAbsolute, markAsAbsolute);
        sb.append(firstPart.formatAsString());

        // A one-cell range prints as just "A1", but the colon and second corner are kept for
        // full-row or full-column ranges even when both corners format alike.
        if (!firstPart.equals(lastPart) || this.isFullColumn() || this.isFullRow()) {
            sb.append(':');
            sb.append(lastPart.formatAsString());
        }

        return sb.toString();
    }

    public String toReferenceString() {
        return formatReference(null, false);
    }
}
