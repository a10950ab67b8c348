package json.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binds an adapter class to a type or a field.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface TypeAdapterBinding {

    /**
     * The adapter class bound to the annotated type or field.
     */
    Class<?> value();

    /**
     * Whether the bound adapter is null safe; {@code true} by default.
     */
    boolean nullSafe() default true;
}
