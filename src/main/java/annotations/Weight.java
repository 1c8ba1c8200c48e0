/*
 * Runtime-visible annotation holding one required double, readable by reflection at run time.
 */
package annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Weight {
    double value();
}
