/*
 * Creates instances of a given class by reflection, picking the constructor from whether a
 * Bitmap.Config was supplied when the provider was built.
 */
package image.codec;

import android.graphics.Bitmap;

import java.lang.reflect.InvocationTargetException;

public class ReflectiveProvider<T> implements Provider<T> {

    private final Class<? extends T> type;
    private final Bitmap.Config config;

    public ReflectiveProvider(Class<? extends T> type) {
        this(type, null);
    }

    public ReflectiveProvider(Class<? extends T> type, Bitmap.Config config) {
        this.type = type;
        this.config = config;
    }

    @Override
    public T get() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // A null config calls the no-argument constructor; otherwise the class must declare a
        // public constructor taking Bitmap.Config, or getConstructor throws NoSuchMethodException.
        if (config == null) return type.newInstance();
        else return type.getConstructor(Bitmap.Config.class).newInstance(config);
    }
}
