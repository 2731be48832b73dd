/*
 * Works like ReflectiveFactory but makes the found constructor accessible, so non-public
 * constructors can be called.
 */
package reflect.factory;

public class AccessibleFactory<T> extends ReflectiveFactory<T> {

    public AccessibleFactory(Class<T> c) {
        super(c);
        if (constructor != null) constructor.setAccessible(true);
    }
}
