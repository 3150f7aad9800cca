/*
 * Runnable singleton that VideoPlayerManager.init posts to the idle main thread; running it starts
 * DNS prewarming.
 */
package app.player.core;

public final class WarmupRunner implements Runnable {
   public static final WarmupRunner INSTANCE = new WarmupRunner();

   @Override
   public final void run() {
      VideoPlayerManager.prewarmDnsFor(VideoPlayerManager.INSTANCE);
   }
}
