/*
 * Rejects a map entry with a null key or value; the key is checked first, and the message names
 * the other half.
 */
package app.util2;

final class MapEntries {
  static void checkNotNullEntry(Object key, Object value) {
    if (key == null)
      throw new NullPointerException("null key in entry: null=" + value);
    else if (value == null)
      throw new NullPointerException("null value in entry: " + key + "=null");
  }
}
