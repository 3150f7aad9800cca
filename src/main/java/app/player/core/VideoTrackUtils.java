/*
 * Reads a track's index in a null-safe way, giving -1 for a missing model.
 */
package app.player.core;

public final class VideoTrackUtils {
   public static final int getTrackIndexOf(VideoTrackModel model) {
      if (model != null) {
         return model.getTrackIndex();
      }
      return -1;
   }
}
