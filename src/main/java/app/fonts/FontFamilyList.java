/*
 * An indexed, iterable group of font lists that can grow through add.
 */
package app.fonts;

public interface FontFamilyList extends Iterable<FontList> {

	FontList get(int index);

	void add(FontList font);
}
