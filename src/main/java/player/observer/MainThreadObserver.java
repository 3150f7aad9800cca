/*
 * Wraps a PlayerCallback and re-dispatches its event notifications onto the Android main thread.
 * Each event method compares the main Looper with the calling thread's Looper. When they match, it
 * calls the delegate inline; otherwise it posts a Runnable to the handler from MainHandlerHolder.
 * rewriteUrl is the exception: it returns a value, so it calls the delegate directly on the
 * caller's thread. Posted events reach the delegate later, in the order they were posted, and the
 * final parameters exist so the anonymous Runnables can capture them.
 */
package player.observer;

import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.base.thread.MainHandlerHolder;

import app.video.player.PlayerCallback;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.PlayerEvent;

/**
 * Forwards every callback to the delegate on the main thread.
 */
public final class MainThreadObserver implements PlayerCallback
{
  /**
   * The wrapped callback, set once in the constructor; the forwarded calls read it through
   * getDelegate rather than the field.
   */
  public final PlayerCallback delegate;

  /**
   * The observer is stored as given, and no thread switch happens during construction.
   */
  public MainThreadObserver(@NonNull  PlayerCallback observer)
  {
    this.delegate = observer;
  }

  @Override
  public String rewriteUrl(@NonNull String oldUri, int time)
  {
    // Runs on the caller's thread because the returned URL is needed immediately, and a posted
    // Runnable could not hand a result back.
    return delegate.rewriteUrl(oldUri, time);
  }

  @Override
  public void onStarted()
  {
    // Looper.myLooper() returns null on a thread that has no Looper, and equals then yields false,
    // so such threads also take the posting branch.
    if (!Looper.getMainLooper().equals(Looper.myLooper()))
    {
      // post only queues the Runnable, so this method returns before the delegate runs, and the
      // delegate sees the event only after the main thread reaches it in its queue.
      MainHandlerHolder.INSTANCE.getMainHandler().post(new Runnable()
      {
        @Override
        public void run()
        {
          getDelegate().onStarted();
        }
      });
    } else
    {
      // On the main thread the call is made inline, so the delegate finishes before onStarted
      // returns.
      getDelegate().onStarted();
    }
  }

  @Override
  public void onBufferingUpdate(final int percent)
  {
    // percent is captured at the moment of the call, so each queued update delivers its own value
    // even if several are queued before the main thread runs them.
    if (!Looper.getMainLooper().equals(Looper.myLooper()))
    {
      MainHandlerHolder.INSTANCE.getMainHandler().post(new Runnable()
      {
        @Override
        public void run()
        {
          getDelegate().onBufferingUpdate(percent);
        }
      });
    } else
    {
      getDelegate().onBufferingUpdate(percent);
    }
  }

  @Override
  public void onVideoSizeChanged(final int width, final int height)
  {
    // Both dimensions are captured together, so the delegate always receives a matching width and
    // height pair.
    if (!Looper.getMainLooper().equals(Looper.myLooper()))
    {
      MainHandlerHolder.INSTANCE.getMainHandler().post(new Runnable()
      {
        @Override
        public void run()
        {
          getDelegate().onVideoSizeChanged(width, height);
        }
      });
    } else
    {
      getDelegate().onVideoSizeChanged(width, height);
    }
  }

  @Override
  public void onPositionChanged(final long duration)
  {
    if (!Looper.getMainLooper().equals(Looper.myLooper()))
    {
      MainHandlerHolder.INSTANCE.getMainHandler().post(new Runnable()
      {
        @Override
        public void run()
        {
          getDelegate().onPositionChanged(duration);
        }
      });
    } else
    {
      getDelegate().onPositionChanged(duration);
    }
  }

  @Override
  public void onProgress(final long currentPosition,
      final long duration)
  {
    // Under a burst of progress reports from a background thread, one Runnable is queued per
    // report and none are merged, so the delegate receives every position in turn.
    if (!Looper.getMainLooper().equals(Looper.myLooper()))
    {
      MainHandlerHolder.INSTANCE.getMainHandler().post(new Runnable()
      {
        @Override
        public void run()
        {
          getDelegate().onProgress(currentPosition, duration);
        }
      });
    } else
    {
      getDelegate().onProgress(currentPosition, duration);
    }
  }

  @Override
  public void onTryReleaseFromPool(final long startPlayPos,
      final long duration, final long realPos)
  {
    if (!Looper.getMainLooper().equals(Looper.myLooper()))
    {
      MainHandlerHolder.INSTANCE.getMainHandler().post(new Runnable()
      {
        @Override
        public void run()
        {
          getDelegate().onTryReleaseFromPool(startPlayPos, duration, realPos);
        }
      });
    } else
    {
      getDelegate().onTryReleaseFromPool(startPlayPos, duration, realPos);
    }
  }

  @Override
  public void onRenderUpdate(final long currentPos,
      final long duration, final long realPos, final boolean needSync)
  {
    // The needSync flag is forwarded unchanged; this class does not act on it.
    if (!Looper.getMainLooper().equals(Looper.myLooper()))
    {
      MainHandlerHolder.INSTANCE.getMainHandler().post(new Runnable()
      {
        @Override
        public void run()
        {
          getDelegate().onRenderUpdate(currentPos, duration, realPos, needSync);
        }
      });
    } else
    {
      getDelegate().onRenderUpdate(currentPos, duration, realPos, needSync);
    }
  }

  @Override
  public void onSeekStateChanged(final long nowPlayPos,
      final boolean isPlaying)
  {
    if (!Looper.getMainLooper().equals(Looper.myLooper()))
    {
      MainHandlerHolder.INSTANCE.getMainHandler().post(new Runnable()
      {
        @Override
        public void run()
        {
          getDelegate().onSeekStateChanged(nowPlayPos, isPlaying);
        }
      });
    } else
    {
      getDelegate().onSeekStateChanged(nowPlayPos, isPlaying);
    }
  }

  @Override public void onStreamInfo(@NonNull final String errorMsg, final int what, final int extra)
  {
    // errorMsg is captured as a reference, so the string instance handed to the delegate is the
    // same one the caller passed in.
    if (!Looper.getMainLooper().equals(Looper.myLooper()))
    {
      MainHandlerHolder.INSTANCE.getMainHandler().post(new Runnable()
      {
        @Override
        public void run()
        {
          getDelegate().onStreamInfo(errorMsg, what, extra);
        }
      });
    } else
    {
      getDelegate().onStreamInfo(errorMsg, what, extra);
    }
  }

  @Override
  public void onPlayerObtained(final boolean isReleased)
  {
    if (!Looper.getMainLooper().equals(Looper.myLooper()))
    {
      MainHandlerHolder.INSTANCE.getMainHandler().post(new Runnable()
      {
        @Override
        public void run()
        {
          getDelegate().onPlayerObtained(isReleased);
        }
      });
    } else
    {
      getDelegate().onPlayerObtained(isReleased);
    }
  }

  @Override
  public void onPlaybackStateChanged(final boolean playWhenReady,
      final long playbackPos, final long duration)
  {
    if (!Looper.getMainLooper().equals(Looper.myLooper()))
    {
      MainHandlerHolder.INSTANCE.getMainHandler().post(new Runnable()
      {
        @Override
        public void run()
        {
          getDelegate().onPlaybackStateChanged(playWhenReady, playbackPos, duration);
        }
      });
    } else
    {
      getDelegate().onPlaybackStateChanged(playWhenReady, playbackPos, duration);
    }
  }

  @Override
  public void onLoadingChanged(final boolean isLoading, final long cacheSize,
      final long startPlayPos, final long duration)
  {
    if (!Looper.getMainLooper().equals(Looper.myLooper()))
    {
      MainHandlerHolder.INSTANCE.getMainHandler().post(new Runnable()
      {
        @Override
        public void run()
        {
          getDelegate().onLoadingChanged(isLoading, cacheSize, startPlayPos, duration);
        }
      });
    } else
    {
      getDelegate().onLoadingChanged(isLoading, cacheSize, startPlayPos, duration);
    }
  }

  @Override
  public void onReleased()
  {
    // A release reported from a background thread is only queued, so events posted earlier are
    // still delivered before it.
    if (!Looper.getMainLooper().equals(Looper.myLooper()))
    {
      MainHandlerHolder.INSTANCE.getMainHandler().post(new Runnable()
      {
        @Override
        public void run()
        {
          getDelegate().onReleased();
        }
      });
    } else
    {
      getDelegate().onReleased();
    }
  }

  @Override
  public void onSeekComplete(final long playPos)
  {
    if (!Looper.getMainLooper().equals(Looper.myLooper()))
    {
      MainHandlerHolder.INSTANCE.getMainHandler().post(new Runnable()
      {
        @Override
        public void run()
        {
          getDelegate().onSeekComplete(playPos);
        }
      });
    } else
    {
      getDelegate().onSeekComplete(playPos);
    }
  }

  @Override
  public void onRetry()
  {
    if (!Looper.getMainLooper().equals(Looper.myLooper()))
    {
      MainHandlerHolder.INSTANCE.getMainHandler().post(new Runnable()
      {
        @Override
        public void run()
        {
          getDelegate().onRetry();
        }
      });
    } else
    {
      getDelegate().onRetry();
    }
  }

  /**
   * Every forwarding path reads the delegate through this getter, both inline and inside the
   * posted Runnables.
   */
  public final PlayerCallback getDelegate()
  {
    return delegate;
  }

  /**
   * mp is captured by reference, so when the Runnable runs, the delegate sees the player object as
   * it is then, not a snapshot taken at call time.
   */
  @Override
  public void onInfo(final IMediaPlayer mp, final int what, final int extra, @Nullable final PlayerEvent event)
  {
    if (!Looper.getMainLooper().equals(Looper.myLooper()))
    {
      MainHandlerHolder.INSTANCE.getMainHandler().post(new Runnable()
      {
        @Override
        public void run()
        {
          getDelegate().onInfo(mp, what, extra, event);
        }
      });
    } else
    {
      getDelegate().onInfo(mp, what, extra, event);
    }
  }

  /**
   * args is captured by reference, so changes made to the Bundle after posting are visible to the
   * delegate when it runs.
   */
  @Override
  public void onNativeInvoke(final int what, @Nullable final Bundle args)
  {
    if (!Looper.getMainLooper().equals(Looper.myLooper()))
    {
      MainHandlerHolder.INSTANCE.getMainHandler().post(new Runnable()
      {
        @Override
        public void run()
        {
          getDelegate().onNativeInvoke(what, args);
        }
      });
    } else
    {
      getDelegate().onNativeInvoke(what, args);
    }
  }
}
