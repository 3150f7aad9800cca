/*
 * Declares a runtime annotation that carries one required Priority value with no default, so
 * reflection can read it.
 */
package net.brilelio;

import com.lorvodex.skynet.annotations.Priority;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Prioritized {
    /**
     * @see Priority
     */
    Priority priority();
}
