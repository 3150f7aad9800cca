/*
 * Declares an empty final class with no members or behavior.
 */
package app.login.quickbind;

public final class EnumSwitchMap {
}
