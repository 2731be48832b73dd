/*
 * Captures a Type with its raw class, either from the type argument of an anonymous subclass or
 * from a Type given to the static factories, and canonicalizes it with Gson's internal helpers.
 * Both constructors set type, rawType and hash once, so the getters, equals and hashCode only read
 * fields.
 */
package reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

/*
 * Holds a generic type, taken either from the type argument of an anonymous
 * subclass or from a given Type.
 */
public class TypeReference<T> {

    final int hash;
    final Type type;
    final Class<? super T> rawType;

    protected TypeReference() {
        // getClass() is the runtime subclass, so new TypeReference<List<String>>() {} yields
        // List<String>; calling this constructor on TypeReference itself, possible inside the
        // package, reaches Object as superclass and throws.
        type = superTypeArgument(getClass());
        @SuppressWarnings("unchecked")
        Class<? super T> retypedRawType = (Class<? super T>) $Gson$Types.getRawType(type);
        rawType = retypedRawType;
        hash = type.hashCode();
    }

    static Type superTypeArgument(Class<?> subclass) {
        final Type superClass = subclass.getGenericSuperclass();
        // A raw subclass, declared without a type argument, has a plain Class as its generic
        // superclass and so no argument to take.
        if (superClass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        } else {
            final ParameterizedType parameterized = (ParameterizedType) superClass;
            return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof TypeReference<?>) {
            final TypeReference<?> other = (TypeReference<?>) o;
            return $Gson$Types.equals(type, other.type);
        }
        return false;
    }

    TypeReference(Type t) {
        // A null t fails in checkNotNull before any field is set.
        type = $Gson$Types.canonicalize($Gson$Preconditions.checkNotNull(t));
        @SuppressWarnings("unchecked")
        Class<? super T> retypedRawType = (Class<? super T>) $Gson$Types.getRawType(type);
        rawType = retypedRawType;
        hash = type.hashCode();
    }

    public static <T> TypeReference<T> of(Class<T> type) {
        return new TypeReference<T>(type);
    }

    public static TypeReference<?> ofType(Type type) {
        return new TypeReference<Object>(type);
    }

    public final Class<? super T> getRawType() {
        return rawType;
    }

    public final Type getType() {
        return type;
    }

    @Override
    public final int hashCode() {
        return hash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(type);
    }

}
