/*
 * Immutable event carrying one PlayerState, with value equality and hashing on that state alone;
 * toString labels it OnCaton.
 */
package app.videofeed.playback;

import app.player.util.PlayerState;
import kotlin.jvm.internal.Intrinsics;

public final class CurrentStateEvent {
    public final PlayerState currentState;

    public CurrentStateEvent(PlayerState currentState) {
        this.currentState = currentState;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof CurrentStateEvent) {
            PlayerState otherState = ((CurrentStateEvent)other).currentState;
            // Intrinsics.areEqual is null-safe, so two events with null states are equal,
            // consistent with hashCode giving 0 for null.
            return Intrinsics.areEqual(currentState, otherState);
        } else {
            return false;
        }
    }

    public int hashCode() {
        return currentState != null ? currentState.hashCode() : 0;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        return builder.append("OnCaton(currentState=").append(currentState).append(")").toString();
    }
}
