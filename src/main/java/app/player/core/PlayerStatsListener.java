/*
 * Callback for player statistics: progress values, display versus video size, whole play records
 * and buffering events.
 */
package app.player.core;

public interface PlayerStatsListener {
   void onProgressStats(double value, int type, Long timestamp, int extra);

   void onSizeStats(float width, float height, int videoWidth, int videoHeight);

   void onStateStats(VideoPlayRecord record);

   void onBufferStats(int what, int extra);
}
