/*
 * Runtime annotation holding alias names, usable only nested in another annotation.
 */
package app.meta;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface NameAliases {
    String[] names();
}
