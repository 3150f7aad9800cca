/*
 * Pause event tagged with a session id; MediaManager pauses when the id differs from its own
 * hashCode. The state is set to STATE_PAUSED in the constructor, which that check also requires.
 */
package app.player.state;

import app.player.util.PlayerState;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PausedState extends BaseState {
   public int sessionId;

   public PausedState(int sessionId) {
      super(sessionId, (DefaultConstructorMarker)null);
      this.sessionId = sessionId;
      this.setState(PlayerState.STATE_PAUSED);
   }

   public final int getSessionId() {
      return this.sessionId;
   }
}
