/*
 * Runtime-visible annotation naming a class, with a nullSafe flag that defaults to true.
 */
package annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NullSafeType {
    boolean nullSafe() default true;
    Class value();
}
