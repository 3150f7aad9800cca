/*
 * Counts the media players alive at once so MediaManager.prepare can refuse to create more.
 * Players are added to a shared concurrent queue when created and removed once their release has
 * finished; createdCount only grows and counts every registration.
 */
package app.player.core;

import java.util.concurrent.ConcurrentLinkedQueue;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class PlayerPool {
   public static final ConcurrentLinkedQueue<IMediaPlayer> pool = new ConcurrentLinkedQueue<>();
   /**
    * Incremented under the class lock, because volatile alone would not make the increment atomic.
    */
   public static volatile int createdCount;
   public static final PlayerPool INSTANCE = new PlayerPool();

   public final int getPoolSize() {
      return pool.size();
   }

   public final int getCreatedCount() {
      return createdCount;
   }

   // At most 9 players may be alive at the same time.
   public final boolean hasCapacity() {
      // The check and the later register are separate steps, so two callers on different threads
      // can both pass when the pool holds 8.
      return this.getPoolSize() < 9;
   }

   public final void register(IMediaPlayer player) {
      pool.add(player);
      synchronized (PlayerPool.class) {
         ++createdCount;
      }
   }

   public final void unregister(IMediaPlayer player) {
      pool.remove(player);
   }
}
