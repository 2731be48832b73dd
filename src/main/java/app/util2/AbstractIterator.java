/*
 * Wraps computeNext in a state machine that buffers one element. hasNext computes at most once per
 * element and caches it, and next hands it out and resets the state.
 */
package app.util2;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator whose subclasses only compute the next element, calling endOfData() when there is none.
 */
abstract class AbstractIterator<T> implements Iterator<T> {

  private enum State { READY, NOT_READY, DONE, FAILED }

  private State state = State.NOT_READY;
  private T next;

  protected abstract T computeNext();

  protected final T endOfData() {
    state = State.DONE;
    return null;
  }

  @Override
  public final boolean hasNext() {
    if (state == State.FAILED) {
      throw new IllegalStateException();
    }
    if (state == State.DONE) {
      return false;
    }
    if (state == State.READY) {
      return true;
    }
    // Marked failed while computing, so an exception from computeNext leaves the iterator unusable.
    state = State.FAILED;
    next = computeNext();
    // endOfData sets DONE during computeNext; any other return, including null, counts as a real
    // element.
    if (state != State.DONE) {
      state = State.READY;
      return true;
    }
    return false;
  }

  @Override
  public final T next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    // Forces the next hasNext to compute again, and clearing next drops the iterator's reference
    // to the element.
    state = State.NOT_READY;
    T result = next;
    next = null;
    return result;
  }
}
