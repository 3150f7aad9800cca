/*
 * Declares seven kinds of input, NONE among them, carrying no data.
 */
package app.login.model;

public enum InputType {
    NONE,
    TEXT,
    LOCATION,
    PHONE_BRAND,
    DATA,
    PASSWORD,
    NUMBER;
}
