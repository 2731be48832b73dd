/*
 * Read-only accessors for one font entry, which link it to its range and to related font lists.
 */
package app.fonts;

public interface FontEntry {
	String getFontName();

	double getScale();

	FontFamilyList getSubTable();

	FontList getFamilyInfo();

	FontRange getRange();

	int getPitch();

	int getIndex();

	int getCharset();

	String getContents();

	Object getValue();
}
