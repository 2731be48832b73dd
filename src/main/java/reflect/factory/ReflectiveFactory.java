/*
 * Builds objects through a class's no-argument constructor, which is looked up once when the
 * factory is created and reused for every newInstance call; any reflective failure is rethrown as
 * an unchecked ObjenesisException.
 */
package reflect.factory;

import org.objenesis.ObjenesisException;
import org.objenesis.instantiator.ObjectInstantiator;

import java.lang.reflect.Constructor;

public class ReflectiveFactory<T> implements ObjectInstantiator<T> {

    protected Constructor<T> constructor;

    public ReflectiveFactory(Class<T> c) {
        try {
            // getDeclaredConstructor also finds non-public constructors, so a class without a
            // no-argument constructor fails here, at construction, not later in newInstance.
            this.constructor = c.getDeclaredConstructor();
        } catch (Exception e) {
            throw new ObjenesisException(e);
        }
    }

    @Override
    public T newInstance() {
        try {
            return constructor.newInstance();
        } catch (Exception e) {
            throw new ObjenesisException(e);
        }
    }
}
