/*
 * Immutable event holding one PlayerState, compared and hashed by that state alone, with null
 * allowed; toString labels it OnStart.
 */
package app.videofeed.playback;

import app.player.util.PlayerState;
import kotlin.jvm.internal.Intrinsics;

public final class StartEvent {
    public final PlayerState currentState;

    public final PlayerState getCurrentState() {
        return this.currentState;
    }

    public StartEvent(PlayerState currentState) {
        this.currentState = currentState;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof StartEvent) {
            PlayerState otherState = ((StartEvent)other).currentState;
            return Intrinsics.areEqual(currentState, otherState);
        } else {
            return false;
        }
    }

    public int hashCode() {
        // A null state hashes to 0, which agrees with equals treating two null states as equal.
        return currentState != null ? currentState.hashCode() : 0;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        return builder.append("OnStart(currentState=").append(currentState).append(")").toString();
    }
}
