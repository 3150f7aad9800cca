/*
 * Checked exception with no state of its own, signalled by its type alone.
 */
package com.lorvodex.smarttracking.util;

public class TracingInactiveException extends Exception {
}
