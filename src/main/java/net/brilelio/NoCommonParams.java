/*
 * Declares a marker annotation with no elements that may be placed only on methods and is kept at
 * runtime for reflection.
 */
package net.brilelio;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface NoCommonParams {
}
