/*
 * Wraps one value so that an observer can take it only once. Every taking getter goes through
 * getContentIfNotHandled(), which sets hasBeenHandled on its first call and returns null on every
 * later call. The peeking getters return the value each time and never change that flag.
 */
package common;

/**
 * A value posted on LiveData. Read once as an event (getContentIfNotHandled() and the other
 * taking getters return null after the first read), or looked at without taking it
 * (peekContent(), getPayload(), getTag()).
 */
public class Resource<T> {

    private final T content;
    /**
     * Starts false and only getContentIfNotHandled() sets it. Nothing resets it, so each Resource
     * yields its content to at most one taker.
     */
    private boolean hasBeenHandled;

    public Resource(T content) {
        this.content = content;
    }

    public T getContentIfNotHandled() {
        if (hasBeenHandled) {
            return null;
        }
        hasBeenHandled = true;
        return content;
    }

    public T peekContent() {
        return content;
    }

    public T getData() {
        return getContentIfNotHandled();
    }

    public T getContent() {
        return getContentIfNotHandled();
    }

    public T getValue() {
        return getContentIfNotHandled();
    }

    public T getPayload() {
        return peekContent();
    }

    public T consume() {
        return getContentIfNotHandled();
    }

    public T consumeContent() {
        return getContentIfNotHandled();
    }

    public T getTag() {
        return peekContent();
    }
}
