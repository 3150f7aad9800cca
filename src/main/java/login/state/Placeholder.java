/*
 * Empty class that declares no fields and no methods.
 */
package login.state;

public final class Placeholder {
}
