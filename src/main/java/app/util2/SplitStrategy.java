/*
 * Creates the piece iterator that a Splitter uses for one input sequence.
 */
package app.util2;

import java.util.Iterator;

interface SplitStrategy {
  Iterator<String> iterator(Splitter splitter, CharSequence toSplit);
}
