/*
 * A closeable source that returns font family groups by index.
 */
package app.fonts;

import java.io.Closeable;

public interface FontSource extends Closeable {

	public FontFamilyList getFontGroup(int index);
}
