/*
 * Immutable holder for a single boolean flag value.
 */
package login.state;

public final class FlagState {
    public final boolean value;

    public FlagState(boolean value) {
        this.value = value;
    }

    public final boolean getValue() {
        return this.value;
    }
}
