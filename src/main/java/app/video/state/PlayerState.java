/*
 * Abstract root of the player state types; the marker constructor only delegates to the
 * no-argument one.
 */
package app.video.state;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PlayerState {
    public PlayerState() {
    }

    public PlayerState(DefaultConstructorMarker marker) {
        this();
    }
}
