/*
 * Narrows Iterable so that its iterator yields a chosen FontEntry subtype.
 */
package app.fonts;

import java.util.Iterator;

public interface FontIterable<C extends FontEntry> extends Iterable<C> {

	@Override
	Iterator<C> iterator();
}
