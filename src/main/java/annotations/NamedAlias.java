/*
 * Runtime-visible annotation holding a required name plus alternate names, none by default.
 */
package annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NamedAlias {
    String value();
    String[] alternate() default {};
}
