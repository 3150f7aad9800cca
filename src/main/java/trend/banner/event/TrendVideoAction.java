/*
 * Enum of five action kinds: update, video click, volume click, play and detached.
 */
package trend.banner.event;

public enum TrendVideoAction {
  UPDATE,
  VIDEOCLICK,
  VOLUMECLICK,
  PLAY,
  DETACHED
}
