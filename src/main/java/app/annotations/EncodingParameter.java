package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a method parameter together with the encoding to apply to it; readable at runtime. */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface EncodingParameter {
    /**
     * When the attribute is omitted, the encoding read at runtime is "binary", never null or
     * empty.
     */
    String encoding() default "binary";
}
