// Stand-in for the spreadsheet reader library the product import used (not served): the smallest .xlsx reader.
// new Workbook(stream).getSheet(i) gives the rows of sheet i+1; each row holds one cell per column up to its
// last filled one. A cell's contents are its text; its value is a Double for numbers, else the text.
package spreadsheet;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import app.fonts.FontEntry;
import app.fonts.FontFamilyList;
import app.fonts.FontList;
import app.fonts.FontRange;

public class Workbook {
    private final Map<String, byte[]> parts = new HashMap<>();
    private final List<String> sharedStrings = new ArrayList<>();

    public Workbook(InputStream in) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = zip.read(buf)) > 0; ) out.write(buf, 0, n);
                parts.put(e.getName(), out.toByteArray());
            }
        }
        if (parts.containsKey("xl/sharedStrings.xml")) {
            NodeList items = parse("xl/sharedStrings.xml").getElementsByTagName("si");
            for (int i = 0; i < items.getLength(); i++) sharedStrings.add(items.item(i).getTextContent());
        }
    }

    private Document parse(String part) throws IOException {
        byte[] data = parts.get(part);
        if (data == null) throw new IOException("Not a spreadsheet: " + part + " missing");
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(data));
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    public FontFamilyList getSheet(int index) throws IOException {
        Sheet sheet = new Sheet();
        NodeList rows = parse("xl/worksheets/sheet" + (index + 1) + ".xml").getElementsByTagName("row");
        for (int r = 0; r < rows.getLength(); r++) {
            Row row = new Row();
            NodeList cells = ((Element) rows.item(r)).getElementsByTagName("c");
            for (int c = 0; c < cells.getLength(); c++) {
                Element cell = (Element) cells.item(c);
                int column = columnOf(cell.getAttribute("r"), row.size());
                while (row.size() < column) row.add(new Cell("", ""));
                row.add(read(cell));
            }
            sheet.add(row);
        }
        return sheet;
    }

    /** "C7" is column 2; a cell without a reference takes the next column. */
    private static int columnOf(String ref, int next) {
        if (ref == null || ref.isEmpty()) return next;
        int column = 0;
        for (char ch : ref.toCharArray()) {
            if (!Character.isLetter(ch)) break;
            column = column * 26 + (Character.toUpperCase(ch) - 'A' + 1);
        }
        return column - 1;
    }

    private Cell read(Element cell) {
        String type = cell.getAttribute("t");
        NodeList v = cell.getElementsByTagName("v");
        String raw = v.getLength() > 0 ? v.item(0).getTextContent() : cell.getTextContent();
        if ("s".equals(type)) {
            String text = sharedStrings.get(Integer.parseInt(raw.trim()));
            return new Cell(text, text);
        }
        if (type.isEmpty() || "n".equals(type)) {
            try {
                double number = Double.parseDouble(raw.trim());
                String text = number == Math.rint(number) && !raw.contains(".") ? String.valueOf((long) number) : raw.trim();
                return new Cell(text, number);
            } catch (NumberFormatException ignored) {
                // not a number: kept as text
            }
        }
        return new Cell(raw, raw);
    }

    private static class Sheet implements FontFamilyList {
        private final List<FontList> rows = new ArrayList<>();

        @Override public FontList get(int index) { return rows.get(index); }

        @Override public void add(FontList row) { rows.add(row); }

        @Override public Iterator<FontList> iterator() { return new ArrayList<>(rows).iterator(); }
    }

    private static class Row implements FontList {
        private final List<FontEntry> cells = new ArrayList<>();

        @Override public FontFamilyList getSubList() { return null; }

        @Override public void add(FontEntry cell) { cells.add(cell); }

        /** A column past the last filled one reads as an empty cell. */
        @Override public FontEntry get(int index) { return index < cells.size() ? cells.get(index) : new Cell("", ""); }

        @Override public int size() { return cells.size(); }

        @Override public Iterator<FontEntry> iterator() { return cells.iterator(); }
    }

    private static class Cell implements FontEntry {
        private final String contents;
        private final Object value;

        Cell(String contents, Object value) {
            this.contents = contents;
            this.value = value;
        }

        @Override public String getContents() { return contents; }

        @Override public Object getValue() { return value; }

        // The font members of the row/cell interfaces carry no spreadsheet data.
        @Override public String getFontName() { return null; }

        @Override public double getScale() { return 1; }

        @Override public FontFamilyList getSubTable() { return null; }

        @Override public FontList getFamilyInfo() { return null; }

        @Override public FontRange getRange() { return null; }

        @Override public int getPitch() { return 0; }

        @Override public int getIndex() { return 0; }

        @Override public int getCharset() { return 0; }
    }
}
