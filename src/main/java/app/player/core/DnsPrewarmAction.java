/*
 * Resolves a fixed list of media hosts ahead of playback. The singleton is a no-argument Kotlin
 * function object. Its invoke creates a throwaway player, has it read DNS for each entry of
 * VideoPlayerManager's host list, then releases it.
 */
package app.player.core;

import app.player.util.PlayerLog;
import app.player.util.VideoPlayerUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public final class DnsPrewarmAction extends Lambda<Unit> implements Function0<Unit> {
   public static final DnsPrewarmAction INSTANCE = new DnsPrewarmAction();

   public DnsPrewarmAction() {
      super(0);
   }

   @Override
   public Unit invoke() {
      prewarmHosts();
      return Unit.INSTANCE;
   }

   public final void prewarmHosts() {
      IMediaPlayer p = VideoPlayerUtils.Companion.createPlayer();
      // Only an IjkMediaPlayer offers readDns; any other player type resolves nothing but is still
      // released below.
      if (p instanceof IjkMediaPlayer) {
         for (String host : VideoPlayerManager.getDnsHosts(VideoPlayerManager.INSTANCE)) {
            StringBuilder sb = new StringBuilder();
            sb.append("pre pause thost: ");
            sb.append(host);
            PlayerLog.logInfo("RedVideoManager", sb.toString());
            ((IjkMediaPlayer) p).readDns(host);
         }
      }
      // The temporary player exists only to drive the lookups, so it is freed as soon as they are
      // issued.
      if (p != null) {
         p.release();
      }
   }
}
