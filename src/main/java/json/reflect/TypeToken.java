package json.reflect;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

/**
 * Represents a generic type {@code T}, taken from the type argument of a subclass
 * or from a given {@link Type}.
 *
 * @param <T> the type of the type token
 */
public class TypeToken<T> {
    final Type type;
    final Class<? super T> rawType;
    final int hashCode;

    /**
     * Meant for anonymous subclasses such as new TypeToken<List<String>>() {}, whose type argument
     * is read back at runtime.
     */
    protected TypeToken() {
        Type superclass = getClass().getGenericSuperclass();
        // A subclass that gives no type argument has a plain Class as superclass and carries no
        // type to read.
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        this.type = $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(type);
        // The type is canonical and never reassigned, so its hash is computed once here.
        this.hashCode = type.hashCode();
    }

    TypeToken(Type type) {
        this.type = $Gson$Types.canonicalize(Objects.requireNonNull(type));
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hashCode = this.type.hashCode();
    }

    /**
     * Returns a type token for the {@code raw} class.
     */
    public static <T> TypeToken<T> fromClass(Class<T> raw) {
        return new TypeToken<>(raw);
    }

    /**
     * Returns a type token for the {@code type}.
     */
    public static TypeToken<?> fromType(Type type) {
        return new TypeToken<>(type);
    }

    /** Returns the raw (non-generic) type for this type. */
    public final Class<? super T> getRawType() {
        return rawType;
    }

    /** Returns the represented type. */
    public final Type getType() {
        return type;
    }

    /**
     * Canonical types are compared, so a subclass token and fromType for the same type are equal.
     */
    @Override
    public final boolean equals(Object o) {
        return o instanceof TypeToken<?>
                && $Gson$Types.equals(type, ((TypeToken<?>) o).type);
    }

    @Override
    public final int hashCode() {
        return this.hashCode;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(type);
    }
}
