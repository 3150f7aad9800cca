/*
 * Scaling modes for video display; VideoConfig defaults to MODE_FIT_RATIO.
 */
package app.player.core;

public enum  VideoScaleMode {
   MODE_FILL_SCREEN,
   MODE_FIT_RATIO,
   MODE_MATCH_PARENT;

   private VideoScaleMode() {
   }
}
