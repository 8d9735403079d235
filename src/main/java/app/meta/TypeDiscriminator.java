/*
 * Runtime annotation placed on a class that carries one required discriminator string, which
 * reflection can read.
 */
package app.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TypeDiscriminator {
    String discriminator();
}
