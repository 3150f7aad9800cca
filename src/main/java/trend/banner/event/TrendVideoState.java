/*
 * Enum of four states: follow click, detached, play and loading.
 */
package trend.banner.event;

public enum TrendVideoState {
  FOLLOW_CLICK,
  DETACHED,
  PLAY,
  LOADING
}
