/*
 * Turns raw player callbacks into three outputs: a PlayerState field held on this object, calls to
 * a PlayerLoopListener that records the player's events, and app.video.state events pushed to an
 * optional RxJava Observer. Most methods update the state first, then emit to the observer if one
 * has been set, then notify the listener. onVideoSizeChanged pushes a RenderConfig to the
 * VideoPlayer only when the size changes. onInfo and onNativeInvoke route numeric codes to
 * specific listener calls and ignore codes they do not list.
 */
package player.observer;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.player.util.PlayerLog;
import app.player.util.PlayerState;

import app.video.player.PlayerCallback;

import app.video.state.BufferState;
import app.video.state.CompletedState;
import app.video.state.DataReady;
import app.video.state.DataUpdate;
import app.video.state.EmptyState;
import app.video.state.ErrorState;
import app.video.state.PausedState;
import app.video.state.PlayerBufferStatus;
import app.video.state.PlayerPauseStatus;
import app.video.state.PositionState;
import app.video.state.PreparedState;
import app.video.state.RenderStartState;
import app.video.state.ScreenScale;
import app.video.state.SeekState;
import app.video.state.StoppedState;

import app.player.session.VideoPlayer;

import io.reactivex.Observer;

import player.listener.BufferingListener;
import player.listener.PlayerEventListener;
import player.listener.PlayerLoopListener;
import player.listener.PlayerProvider;

import player.render.RenderConfig;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.PlayerEvent;

/**
 * Tracks the player state, reports it to the track manager and emits video state events to the observer.
 */
public final class RxPlayerObserver implements PlayerCallback {

  /**
   * Receives the render configuration in onVideoSizeChanged, and supplies the duration and current
   * position used in onInfo events.
   */
  public final VideoPlayer controller;

  /**
   * Only getPlayer() is used, to attach the current player to each emitted state event.
   */
  public final PlayerProvider videoTracker;

  /**
   * Receives every tracking call; onTryReleaseFromPool also hands it the current state value.
   */
  public final PlayerLoopListener videoTrackManager;

  /**
   * The last applied size; both fields start at 0, so a first report of 0x0 applies no config.
   */
  public int width;

  public int height;

  /**
   * Starts at STATE_IDLE and is overwritten by the callbacks; within this class it is read only in
   * onTryReleaseFromPool.
   */
  public PlayerState state;

  /**
   * May be null; each emit checks it first, so events that arrive before setObserver are dropped,
   * not buffered.
   */
  public Observer<? super app.video.state.PlayerState> observer;

  public RxPlayerObserver(@NonNull VideoPlayer controllerImpl,
      @NonNull PlayerProvider videoTracker,
      @NonNull PlayerLoopListener videoTrackManager) {
    this.controller = controllerImpl;
    this.videoTracker = videoTracker;
    this.videoTrackManager = videoTrackManager;
    this.state = PlayerState.STATE_IDLE;
  }

  @Override public String rewriteUrl(@NonNull String oldUri, int tryTime) {
    // Returns null for every URI and attempt count.
    return null;
  }

  @Override public void onStarted() {
    this.state = PlayerState.STATE_PREPARING;
    // The trailing mask and marker let the listener apply its default arguments.
    PlayerEventListener.DefaultImpls.onPlayerPrepareCalled$default(videoTrackManager, 0L, 1, null);
  }

  @Override public void onBufferingUpdate(int percent) {
    videoTrackManager.onBufferingUpdate(percent);
  }

  @Override public void onVideoSizeChanged(int width, int height) {
    // Example: starting from 0x0, a report of 1280x720 applies a config, a repeat of 1280x720 is
    // skipped, and 1280x544 applies one again.
    if (this.width != width || this.height != height) {
      this.width = width;
      this.height = height;
      // A fresh RenderConfig on each change carries both the new size and the center-crop scale.
      RenderConfig config = new RenderConfig();
      config.setVideoSize(new RenderConfig.VideoSize(width, height));
      config.setScaleType(ScreenScale.SCREEN_SCALE_CENTER_CROP);
      controller.applyConfig(config);
    }
  }

  @Override public void onPositionChanged(long duration) {
    this.state = PlayerState.STATE_PREPARED;
    if (observer != null) {
      observer.onNext(new PreparedState(videoTracker.getPlayer(), duration));
    }
    PlayerEventListener.DefaultImpls.onPlayerPrepared$default(videoTrackManager, duration, 0L, 2, null);
  }

  @Override public void onProgress(long currentPosition, long duration) {
    this.state = PlayerState.STATE_PAUSED;
    if (observer != null) {
      observer.onNext(new SeekState(currentPosition, duration, videoTracker.getPlayer()));
    }
  }

  @Override public void onTryReleaseFromPool(long currentPosition, long duration, long realPos) {
    // Passes the state as left by the most recent callback that set it.
    videoTrackManager.onRenderStart(state, currentPosition, duration, realPos);
  }

  @Override
  public void onRenderUpdate(long currentPosition, long duration, long realPos, boolean isNotify) {
    // The listener is told before the observer receives the PositionState, and isNotify is
    // forwarded unchanged.
    PlayerLoopListener.DefaultImpls.onSeekToCalled$default(videoTrackManager, currentPosition, duration,
        isNotify, 0L, 8, null);
    if (observer != null) {
      observer.onNext(new PositionState(currentPosition, duration, realPos, videoTracker.getPlayer()));
    }
  }

  @Override public void onSeekStateChanged(long pos, boolean isPlaying) {
    this.state = PlayerState.STATE_PLAYING;
    if (observer != null) {
      observer.onNext(StoppedState.INSTANCE);
    }
    videoTrackManager.onPlayStateChanged(pos, isPlaying);
  }

  @Override public void onStreamInfo(@NonNull String errorMsg, int what, int extra) {
    // Only errorMsg reaches the observer, wrapped in ErrorState; what and extra are not used.
    state = PlayerState.STATE_ERROR;
    if (observer != null) {
      observer.onNext(new ErrorState(errorMsg));
    }
  }

  /**
   * Replaces any previous observer without sending it onComplete; passing null stops all emission.
   */
  public void setObserver(
      @Nullable Observer<? super app.video.state.PlayerState> observer) {
    this.observer = observer;
  }

  @Override public void onPlayerObtained(boolean obtained) {
    PlayerEventListener.DefaultImpls.onPlayerObtained$default(videoTrackManager, obtained, 0L, 2, null);
  }

  @Override
  public void onPlaybackStateChanged(boolean playWhenReady, long pos, long duration) {
    if (observer != null) {
      observer.onNext(new PlayerPauseStatus(playWhenReady, pos, duration, videoTracker.getPlayer()));
    }
  }

  @Override
  public void onLoadingChanged(boolean isLoading, long pos, long duration, long cacheSize) {
    // The fourth argument alone goes to the listener, while the first three build the
    // PlayerBufferStatus.
    this.state = PlayerState.STATE_RELEASED;
    PlayerLoopListener.DefaultImpls.onPlayComplete$default(videoTrackManager, cacheSize, 0L, 2, null);
    PlayerLog.logInfo("RedMediaPlayerStateObserver", "video_release onRelease ");
    if (observer != null) {
      observer.onNext(new PlayerBufferStatus(isLoading, pos, duration, videoTracker.getPlayer()));
    }
  }

  @Override public void onReleased() {
    if (observer != null) {
      observer.onNext(PausedState.INSTANCE);
    }
  }

  @Override public void onSeekComplete(long pos) {
    this.state = PlayerState.STATE_COMPLETED;
    if (observer != null) {
      observer.onNext(EmptyState.INSTANCE);
    }
    PlayerLoopListener.DefaultImpls.onPlayerReallyReleaseCalled$default(videoTrackManager, pos, 0L, 2, null);
  }

  @Override public void onRetry() {
    this.state = PlayerState.STATE_IDLE;
    if (observer != null) {
      observer.onNext(CompletedState.INSTANCE);
    }
    PlayerEventListener.DefaultImpls.onDataSourceSubmitted$default(videoTrackManager, 0L, 1, null);
  }

  public PlayerLoopListener getVideoTrackManager() {
    return videoTrackManager;
  }

  @Override
  public void onInfo(IMediaPlayer mp, int what, int extra, @Nullable PlayerEvent event) {
    // Codes not listed here fall through with no state change, no emit and no listener call.
    switch (what) {
      case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
        this.state = PlayerState.STATE_RENDERING_START;
        // Only extra == 0 emits RenderStartState, but the listener below is called for every extra
        // value, with the comparison as its flag.
        if (extra == 0) {
          if (observer != null) {
            observer.onNext(new RenderStartState(event != null ? event.time : 0,
                controller.getVideoDuration(), videoTracker.getPlayer()));
          }
        }
        // When event is null, the listener gets the current wall-clock time in milliseconds
        // instead of event.time; the cases below use the same fallback.
        videoTrackManager.onVideoFlagChanged(extra == 0, event != null ? event.time:System.currentTimeMillis());
        break;
      case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
        this.state = PlayerState.STATE_BUFFERING_END;
        if (observer != null) {
          observer.onNext(new DataReady(videoTracker.getPlayer()));
        }
        BufferingListener.DefaultImpls.onBufferingEnd$default(videoTrackManager, extra, 0L, 2, null);
        break;
      case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
        this.state = PlayerState.STATE_BUFFERING_START;
        if (observer != null) {
          observer.onNext(new DataUpdate(videoTracker.getPlayer()));
        }
        BufferingListener.DefaultImpls.onBufferingStart$default(videoTrackManager, extra, 0L, 2, null);
        break;
      case 10010:
        videoTrackManager.onPlayerStopped(
            event != null ? event.time : System.currentTimeMillis());
        break;
      case 10011:
        videoTrackManager.onPlayerBuffering(event != null ? event.time : System.currentTimeMillis());
        break;
      case 10004:
        videoTrackManager.onPlayerFrameReady(
            event != null ? event.time : System.currentTimeMillis());
        break;
      case 10005:
        // Without an event, the TCP count falls back to 0.
        videoTrackManager.onTcpConnected(event != null ? event.tcpCount : 0L,
            event != null ? event.time : System.currentTimeMillis());
        break;
      case 10006:
        videoTrackManager.onPlayerSeeking(event != null ? event.time : System.currentTimeMillis());
        break;
      case 10007:
        videoTrackManager.onPositionUpdate(event != null ? event.time : System.currentTimeMillis());
        break;
      case 10101:
        // Position and duration are read from the VideoPlayer when this code arrives, not taken
        // from the event.
        PlayerLoopListener.DefaultImpls.onLoopComplete$default(videoTrackManager, controller.getCurrentPosition(), 0L, 2, null);
        if (observer != null) {
          observer.onNext(new BufferState(controller.getCurrentPosition(), controller.getVideoDuration(), videoTracker.getPlayer()));
        }
        break;
      case 10102:
        // A negative extra means the seek position has to be read from the player.
        if (extra < 0) {
          if (event != null) {
            // Writing into the event makes the listener call below read the refreshed mseekPos.
            // For example, with extra -1 and an event present, mseekPos becomes mp's current
            // position; with no event, that position is read directly.
            event.mseekPos = mp.getCurrentPosition();
          }
        }
        videoTrackManager.onLoopStarted(event != null? event.mseekPos: mp.getCurrentPosition());
        break;
    }
  }

  @Override public void onNativeInvoke(int what, @Nullable Bundle args) {
    // Codes 2, 131073 and 131074 pass both args and the code itself to the listener, codes 1, 5
    // and 6 pass neither, and unlisted codes are ignored.
    switch (what) {
      case 1:
        PlayerEventListener.DefaultImpls.onWillHttpOpen$default(videoTrackManager, 0L, 1, null);
        break;
      case 2:
        PlayerEventListener.DefaultImpls.onDidHttpOpen$default(videoTrackManager, args, what, 0L, 4, null);
        break;
      case 5:
        PlayerEventListener.DefaultImpls.onWillDnsParse$default(videoTrackManager, 0L, 1, null);
        break;
      case 6:
        PlayerEventListener.DefaultImpls.onDidDnsParse$default(videoTrackManager, 0L, 1, null);

        break;
      case 131073:
        PlayerEventListener.DefaultImpls.onWillTcpOpen$default(videoTrackManager, args, what, 0L, 4, null);
        break;
      case 131074:
        PlayerEventListener.DefaultImpls.onDidTcpOpen$default(videoTrackManager, args, what, 0L, 4, null);
        break;
      case 16:
        // args may be null and is forwarded unchanged.
        videoTrackManager.onExtraInfo(args);
        break;
    }
  }
}
