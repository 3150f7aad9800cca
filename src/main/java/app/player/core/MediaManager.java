/*
 * Drives one IMediaPlayer on behalf of a VideoViewSession and its PlayerView. prepare releases any
 * previous player, creates a new one through VideoPlayerUtils, registers it with PlayerPool and
 * subscribes to EventBus states; start requests audio focus, begins playback and starts a progress
 * loop on the handler; pause and release save the position with VideoPlayerManager so start can
 * seek back to it. The mediaPlayer field is shared by every method and is cleared only by
 * releasePlayerAsync, whose actual player release runs later on the player thread.
 */
package app.player.core;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import app.player.api.PlayerAppHolder;
import video.cache.CacheManager;
import app.player.state.BaseState;
import app.player.state.PageState;
import app.player.state.PausedState;
import app.player.util.MainThread;
import app.player.util.PlayerFeatureFlags;
import app.player.util.PlayerLog;
import app.player.util.PlayerState;
import app.player.util.VideoPlayerUtils;
import app.event.bus.EventBus;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaMeta;
import tv.danmaku.ijk.media.player.IjkMediaMeta.IjkStreamMeta;
import tv.danmaku.ijk.media.player.MediaInfo;

public final class MediaManager {
   public IMediaPlayer mediaPlayer;
   public boolean audioFocusEnabled;
   public Disposable progressDisposable;
   /**
    * A no-argument Handler binds to the looper of the thread that builds this object, so
    * construction must happen on a thread that has one; message what 0 is the only message used,
    * as the progress tick.
    */
   public Handler handler;
   public final String tag;
   public final long updateIntervalMs;
   public final VideoViewSession session;
   public final VideoConfig videoController;
   public final PlayerView videoView;

   public MediaManager(VideoViewSession session, PlayerView videoView) {
      this.session = session;
      this.videoView = videoView;
      this.tag = "AppVideo_MediaManager";
      this.updateIntervalMs = 40L;
      this.videoController = this.videoView.getVideoController();
      this.audioFocusEnabled = true;
      // Reports progress to the view and reschedules itself every updateIntervalMs
      this.handler = (Handler)(new Handler() {
         @Override
         public void handleMessage(Message msg) {
            // Each tick pushes position and duration to the view and queues the next tick 40 ms
            // later, so the loop runs until stopProgressUpdates removes message 0.
            getVideoView(MediaManager.this).updateProgress(MediaManager.this.getCurrentPosition(), MediaManager.this.getCurrentDuration());
            ((Handler)this).sendEmptyMessageDelayed(0, getUpdateInterval(MediaManager.this));
         }
      });
   }

   public final void setAudioFocusEnabled(boolean enabled) {
      this.audioFocusEnabled = enabled;
   }

   public final void setSpeed(float speed) {
      IMediaPlayer player = this.mediaPlayer;
      if (player != null) {
         player.setSpeed(speed);
      }

   }

   public final float getSpeed() {
      IMediaPlayer player = this.mediaPlayer;
      if (player != null) {
         // Without a player the speed reads as 1.0, normal playback.
         return player.getSpeed(0.0F);
      }

      return 1.0F;
   }

   public final void setLooping(boolean looping) {
      IMediaPlayer player = this.mediaPlayer;
      if (player != null) {
         player.setLooping(looping);
      }

   }

   /**
    * Walks media info, metadata and the video stream; if any link is missing the literal text
    * "null" is returned rather than a null reference.
    */
   public final String getResolution() {
      IMediaPlayer player = this.mediaPlayer;
      if (player != null) {
         MediaInfo mediaInfo = player.getMediaInfo();
         if (mediaInfo != null) {
            IjkMediaMeta meta = mediaInfo.mMeta;
            if (meta != null) {
               IjkStreamMeta videoStream = meta.mVideoStream;
               if (videoStream != null) {
                  String resolution = videoStream.getResolutionInline();
                  if (resolution != null) {
                     return resolution;
                  }
               }
            }
         }
      }

      return "null";
   }

   /**
    * Returns Unit when the volume was applied and null when there is no player, so callers can
    * tell whether it took effect.
    */
   public final Unit setVolume(float left, float right) {
      IMediaPlayer player = this.mediaPlayer;
      if (player != null) {
         player.setVolume(left, right);
         return Unit.INSTANCE;
      }

      return null;
   }

   public final Unit clearDisplay() {
      IMediaPlayer player = this.mediaPlayer;
      Unit result = null;
      if (player != null) {
         player.setDisplay(null);
         result = Unit.INSTANCE;
      }

      return result;
   }

   public final void seekTo(long msec) {
      // Seeks only when the view is ready and a player exists; otherwise the request is dropped
      // without a log line.
      if (this.isVideoViewReady()) {
         if (this.mediaPlayer == null) {
            return;
         }

         PlayerLog.logInfo(this.tag, "seekTo: " + msec);
         IMediaPlayer player = this.mediaPlayer;
         if (player != null) {
            player.seekTo(msec);
         }
      }

   }

   public final long getCurrentPosition() {
      IMediaPlayer player = this.mediaPlayer;
      return player != null ? player.getCurrentPosition() : 0L;
   }

   public final long getCurrentDuration() {
      IMediaPlayer player = this.mediaPlayer;
      return player != null ? player.getDuration() : 0L;
   }

   public final void postProgress() {
      // Sends one update at once, then removes any pending tick before queueing a new one, so
      // repeated calls never start a second parallel loop.
      this.videoView.updateProgress(this.getCurrentPosition(), this.getCurrentDuration());
      this.handler.removeMessages(0);
      this.handler.sendEmptyMessageDelayed(0, this.updateIntervalMs);
   }

   public final IMediaPlayer getMediaPlayer() {
      return this.mediaPlayer;
   }

   public final boolean isPlaying() {
      IMediaPlayer player = this.mediaPlayer;
      if (player != null) {
         return player.isPlaying();
      }

      return false;
   }

   public final boolean isVideoViewReady() {
      return this.videoView.isReady();
   }

   public final boolean isRendering() {
      IMediaPlayer player = this.mediaPlayer;
      if (player != null) {
         return player.isRendering();
      }

      return false;
   }

   public final boolean pause() {
      // Returns true only when it actually paused; before pausing, the current position is saved
      // with VideoPlayerManager so a later start can restore it.
      if (this.isVideoViewReady() && this.isPlaying() && this.mediaPlayer != null) {
         VideoPlayerUtils.Companion.abandonAudioFocus();
         PlayerLog.logInfo(this.tag, "pause: abandonAudioFocus " + this.session);
         VideoPlayerManager.INSTANCE.recordSessionStart(this.session, this.getCurrentPosition());
         IMediaPlayer player = this.mediaPlayer;
         if (player != null) {
            player.pause();
         }

         this.session.onPause();
         this.stopProgressUpdates();
         return true;
      } else {
         return false;
      }
   }

   public final void prepare() {
      PlayerLog.logInfo(this.tag, "onPrepare : " + this.session);

      try {
         // An existing player is detached, its ticks and subscription stopped, and its release
         // handed to the player thread before a new one is made, so one manager never holds two
         // players.
         if (this.mediaPlayer != null) {
            this.session.detachPlayer(this.mediaPlayer);
            this.stopProgressUpdates();
            this.disposeSubscription();
            this.releasePlayerAsync();
         }

         Uri videoUri = this.session.getVideoUri();
         String uriString = videoUri.toString();
         boolean isEmpty = uriString.length() == 0;
         // An empty video URI ends prepare without creating a player or notifying the session.
         if (isEmpty) {
            return;
         }

         // When PlayerPool is full, prepare also returns silently and mediaPlayer stays null, so
         // later start, pause and seek calls do nothing.
         if (!PlayerPool.INSTANCE.hasCapacity()) {
            return;
         }

         this.session.onPrepare();
         this.mediaPlayer = VideoPlayerUtils.Companion.createPlayer(this.videoController);
         IMediaPlayer player = this.mediaPlayer;
         if (player != null) {
            // The player is attached to the session before the data source is set, so the session
            // already has it if setDataSource throws and the catch below reports the error.
            this.session.attachPlayer(player);
            player.setDataSource(PlayerAppHolder.INSTANCE.getApp(), videoUri);
            this.videoView.onError();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            if (PlayerFeatureFlags.INSTANCE.isPreloadEnabled()) {
               CacheManager.INSTANCE.stopCache();
            }

            // Preparation is asynchronous; looping is applied right after, then the player is
            // counted in PlayerPool and the event subscription is renewed for it.
            player.prepareAsync();
            player.setLooping(this.videoController.isLooping());
            PlayerPool.INSTANCE.register(player);
            this.subscribeEvents();
            PlayerLog.logInfo(this.tag, "onPrepare Success");
         }
      } catch (Exception e) {
         // Any failure during setup goes to the session instead of propagating, leaving whatever
         // player was assigned in the field.
         this.session.onError(e);
      }

   }

   public final void start() {
      if (this.isVideoViewReady() && !this.isPlaying()) {
         if (this.mediaPlayer == null) {
            return;
         }

         PlayerLog.logInfo(this.tag, "start: " + this.session + " session.volumeStatus " + this.session.isVolumeOn());
         // Audio focus is requested if the session's volume is on or focus handling is enabled, so
         // with both true it is requested twice.
         if (this.session.isVolumeOn()) {
            VideoPlayerUtils.Companion.requestAudioFocus();
         }

         if (this.audioFocusEnabled) {
            VideoPlayerUtils.Companion.requestAudioFocus();
         }

         this.session.onStart();
         IMediaPlayer player = this.mediaPlayer;
         if (player != null) {
            player.start();
         }

         // After playback begins, the session's mute state is applied, the progress loop is
         // started, playback seeks back to the saved position if needed, and that saved position
         // is then cleared from VideoPlayerManager.
         this.setVolumeOn(this.session.isVolumeOn());
         this.postProgress();
         this.trySeekToLastPosition();
         VideoPlayerManager.INSTANCE.removeSessionStart(this.session);
      }

   }

   public final void stop() {
      // Only stops the player; it stays in the field and in PlayerPool until release or the next
      // prepare.
      if (this.isVideoViewReady()) {
         IMediaPlayer player = this.mediaPlayer;
         if (player == null) {
            return;
         }

         if (player != null) {
            player.stop();
         }
      }

   }

   public final void release() {
      if (this.mediaPlayer == null) {
         return;
      }

      PlayerLog.logInfo(this.tag, "release: " + this.session);
      // The position is recorded before the player is detached and released, since
      // getCurrentPosition reads 0 once mediaPlayer is null.
      VideoPlayerManager.INSTANCE.recordSessionStart(this.session, this.getCurrentPosition());
      this.session.detachPlayer(this.mediaPlayer);
      Function0 stopHandlerTask = (Function0)(new Function0() {
         @Override
         public Object invoke() {
            this.runStopHandler();
            return Unit.INSTANCE;
         }

         private final void runStopHandler() {
            stopHandler(MediaManager.this);
         }
      });
      // Removing the progress ticks is posted to the player thread rather than done here.
      MainThread.INSTANCE.postToPlayerThread(stopHandlerTask);
      this.disposeSubscription();
      this.releasePlayerAsync();
   }

   // Seeks back to the saved position if it differs from the current one by more than a second.
   public final void trySeekToLastPosition() {
      long lastPosition = this.session.getLastPosition();
      long currentPosition = this.getCurrentPosition();
      PlayerLog.logInfo(this.tag, "trySeekTo lastPosition: " + lastPosition + " currentPosition: " + currentPosition);
      // Example: saved 5000 ms and current 200 ms differ by 4800, so it seeks to 5000; saved 5000
      // and current 4500 differ by 500, so it does not; a saved value of 0 never seeks.
      if (lastPosition > 0L && Math.abs(lastPosition - currentPosition) > 1000L) {
         this.seekTo(lastPosition);
      }

   }

   @SuppressLint({"RxSubscribeOnError"})
   public final void subscribeEvents() {
      // Any earlier subscription is disposed first, so this manager holds at most one subscription
      // to the bus.
      this.disposeSubscription();
      Consumer<BaseState> stateConsumer = new Consumer<BaseState>() {
         @Override
         public final void accept(BaseState state) {
            // Pause for a pause sent by another manager; release for a page state of this view's context
            if (state instanceof PausedState && ((PausedState)state).getSessionId() != MediaManager.this.hashCode() && state.getState() == PlayerState.STATE_PAUSED) {
               MediaManager.this.pause();
            } else if (state instanceof PageState && ((PageState)state).getPageId() == getVideoView(MediaManager.this).getContext().hashCode()) {
               MediaManager.this.release();
            }

         }
      };
      Consumer<Throwable> errorConsumer = ErrorLogger.INSTANCE;
      // The Disposable is kept in progressDisposable so disposeSubscription can cancel it on the
      // next prepare or on release.
      this.progressDisposable = EventBus.INSTANCE.observe(BaseState.class).subscribe(stateConsumer, errorConsumer);
   }

   /**
    * Returns Unit if a subscription existed and was disposed, null otherwise; the field is not
    * cleared, so a later call disposes the same object again.
    */
   public final Unit disposeSubscription() {
      Disposable disposable = this.progressDisposable;
      if (disposable != null) {
         disposable.dispose();
         return Unit.INSTANCE;
      }

      return null;
   }

   public final void stopProgressUpdates() {
      this.handler.removeMessages(0);
   }

   public final void setVolumeOn(boolean volumeOn) {
      if (volumeOn) {
         this.setVolume(1.0F, 1.0F);
      } else {
         this.setVolume(0.0F, 0.0F);
      }

   }

   // Releases the player on the player thread and forgets it right away.
   public final void releasePlayerAsync() {
      synchronized (this) {
         // The player is captured in a final local so the posted task still releases it after the
         // field is set to null below.
         final IMediaPlayer player = this.mediaPlayer;
         if (player != null) {
            PlayerLog.logInfo(this.tag, "async release " + player);
            Function0 releasePlayerTask = (Function0)(new Function0() {
               @Override
               public Object invoke() {
                  this.releasePlayer();
                  return Unit.INSTANCE;
               }

               private final void releasePlayer() {
                  long t0 = System.currentTimeMillis();
                  // Release and unregister run on the player thread, so PlayerPool keeps counting
                  // this player against its limit until the release has finished.
                  player.release();
                  PlayerLog.logInfo(MediaManager.getTag(MediaManager.this), "async release end " + player + ", cost " + (System.currentTimeMillis() - t0));
                  PlayerPool.INSTANCE.unregister(player);
               }
            });
            MainThread.INSTANCE.postToPlayerThread(releasePlayerTask);
         }

         // The field is cleared at once, so from here on this manager behaves as having no player
         // even though the old one may still be releasing.
         this.mediaPlayer = null;
      }
   }

   /**
    * These static accessors let the anonymous Handler, Function0 and Consumer classes above reach
    * the manager's fields.
    */
   public static final String getTag(MediaManager manager) {
      return manager.tag;
   }

   public static final long getUpdateInterval(MediaManager manager) {
      return manager.updateIntervalMs;
   }

   public static final PlayerView getVideoView(MediaManager manager) {
      return manager.videoView;
   }

   public static final void stopHandler(MediaManager manager) {
      manager.stopProgressUpdates();
   }

   public static final class ErrorLogger implements Consumer<Throwable> {
      public static final MediaManager.ErrorLogger INSTANCE = new MediaManager.ErrorLogger();

      // Errors from the event stream are ignored.
      @Override
      public final void accept(Throwable throwable) {
      }
   }
}
