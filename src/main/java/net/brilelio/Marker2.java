/*
 * Declares a marker annotation with no elements, kept for reading by reflection at runtime.
 */
package net.brilelio;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Marker2 {
}
