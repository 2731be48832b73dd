/*
 * An indexed, growable list of font entries, with a nested family list and three shared sentinel
 * ids.
 */
package app.fonts;

public interface FontList extends Iterable<FontEntry> {
	// Value objects for Font IDs
	Id NONE_ENTRY = new Id();
	Id DEFAULT_ENTRY = new Id();
	Id EMPTY_ENTRY = new Id();


	FontFamilyList getSubList();

	void add(FontEntry font);

	FontEntry get(int index);

	int size();

	final class Id {

		/**
		 * Each new Id takes the next counter value, so the three constants get 1, 2 and 3 in
		 * declaration order.
		 */
		private static int nextId = 0x01;

		public final int value = nextId++;

		private Id() {}
	}
}
