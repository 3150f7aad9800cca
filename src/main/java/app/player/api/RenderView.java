/*
 * Render surface contract for video output: release plus three state queries, with a static helper
 * for attaching a video-size listener.
 */
package app.player.api;

import tv.danmaku.ijk.media.player.IMediaPlayer.OnVideoSizeChangedListener;

public interface RenderView {
   void release();

   boolean isAttached();

   boolean isReady();

   boolean isRendering();

   public static final class RenderViewKt {
      // Default implementation: the listener is not used.
      public static void bindVideoSizeListener(RenderView view, OnVideoSizeChangedListener listener) {
      }
   }
}
