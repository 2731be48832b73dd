/*
 * An immutable holder for two values of independent types, read back through first() and second();
 * either value may be null.
 */
package common;

/** Two values held together, e.g. the start and end of a date range. */
public class ValuePair<A, B> {

    private final A first;
    private final B second;

    public ValuePair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A first() {
        return first;
    }

    public B second() {
        return second;
    }
}
