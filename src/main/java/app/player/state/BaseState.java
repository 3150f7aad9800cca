/*
 * Base event for the player state bus: every state carries a PlayerState that starts as
 * STATE_IDLE. MediaManager subscribes to this type and acts on its PageState and PausedState
 * subclasses.
 */
package app.player.state;

import app.player.util.PlayerState;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BaseState {
   public PlayerState state;

   public BaseState(int id) {
      this.state = PlayerState.STATE_IDLE;
   }

   public BaseState(int id, DefaultConstructorMarker marker) {
      this(id);
   }

   public final PlayerState getState() {
      return this.state;
   }

   public final void setState(PlayerState state) {
      this.state = state;
   }
}
