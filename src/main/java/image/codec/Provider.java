/*
 * Declares a generic supplier whose get may fail with reflection exceptions.
 */
package image.codec;

import java.lang.reflect.InvocationTargetException;

public interface Provider<T> {

    T get() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;
}
