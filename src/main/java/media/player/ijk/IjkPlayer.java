/*
 * Adapts an IjkMediaPlayer to the VideoPlayer interface, creating the native player lazily and
 * forwarding its events to a single PlayerCallback. Switching a source resets per-source state,
 * rewrites the play url through the CDN interceptor and may build a host rewriter for url
 * selection. It then configures and prepares the player asynchronously. The prepared, paused,
 * wantPlay and pendingSeek fields tie control calls to the prepared event, so a start or seek
 * requested before preparation is deferred until it arrives. Many control calls go through
 * runSafely, which turns exceptions into stream-info callbacks and does nothing once release has
 * run.
 */
package media.player.ijk;

import android.media.AudioManager;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.Collection;

import app.player.api.PlayerAppHolder;
import app.player.core.CdnHostRewriter;
import app.media.player.core.CdnManager;
import app.player.util.PlayerFeatureFlags;
import app.video.player.PlayerCallback;
import app.video.player.PlayerOptions;
import app.video.player.VideoPlayer;
import app.video.source.VideoDataSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.PlayerEvent;

/**
 * Holds no lock; only prepared and released are volatile, so writes to them from listener
 * callbacks or other threads are visible, while the other fields carry no such guarantee.
 */
public class IjkPlayer implements VideoPlayer {
    /**
     * Null until getOrCreatePlayer first runs; isPlaying and isRendering read it directly so they
     * never create a player.
     */
    public IMediaPlayer mediaPlayer;

    /**
     * Rebuilt per source by switchDataSource, and only when CDN auto-switch is enabled and the
     * source lists hosts; the url-select listener consults it.
     */
    public CdnHostRewriter urlSelector;
    /**
     * -1 means no deferred seek; start applies it only when greater than 0, so a deferred seek to
     * 0 is not replayed.
     */
    public long pendingSeek = -1L;
    public PlayerCallback listener;
    public VideoDataSource dataSource;
    /**
     * Set true by the prepared listener and false by resetState; gates position, duration, seek,
     * start and pause.
     */
    public volatile boolean prepared;
    /**
     * Set by release and never cleared, so every later runSafely call returns at once.
     */
    public volatile boolean released;
    /**
     * True only after pause actually paused a prepared, playing player; start clears it, and
     * isBuffering will not resume while it is set.
     */
    public boolean paused;
    /**
     * Latest play intent, so the prepared listener can begin playback that was requested before
     * preparation finished.
     */
    public boolean wantPlay;

    /**
     * Hook for the native player; setDataSource configures and prepares the result only when it is
     * an IjkMediaPlayer.
     */
    public IMediaPlayer createPlayer() {
        return new IjkMediaPlayer();
    }

    /**
     * Options are applied before the data source is set, and onStarted fires before the
     * asynchronous prepare is started.
     */
    public void setDataSource(VideoDataSource dataSource) {
        IMediaPlayer createdPlayer = getOrCreatePlayer();
        // Any other IMediaPlayer type leaves mp null, so nothing is configured, set or prepared.
        if (!(createdPlayer instanceof IjkMediaPlayer)) {
            createdPlayer = null;
        }
        final IjkMediaPlayer mp = (IjkMediaPlayer) createdPlayer;
        if (mp != null) {
            PlayerOptions.instance.configure(mp, dataSource);
            // Uses the play url produced by the interceptor in switchDataSource, not the original
            // url.
            mp.setDataSource(PlayerAppHolder.INSTANCE.getApp(), android.net.Uri.parse(dataSource.getPlayUrl()));
            PlayerCallback playerCallback = listener;
            if (playerCallback != null) {
                playerCallback.onStarted();
            }
            mp.prepareAsync();
        }
    }

    @Override
    public void setDataSource(VideoDataSource dataSource, final boolean isPlay) {
        VideoDataSource oldDataSource = this.dataSource;
        String oldUrl = null;
        if (oldDataSource != null) {
            oldUrl = oldDataSource.getUrl();
        }
        // Only switch when the url actually changes.
        if (Intrinsics.areEqual(oldUrl, dataSource.getUrl())) {
            return;
        }
        switchDataSource(dataSource, isPlay);
    }

    @Override
    public void setCallback(PlayerCallback listener) {
        this.listener = listener;
    }

    // Runs the call unless the player is released; failures are reported to the callback.
    public final void runSafely(Function0<Unit> call) {
        if (this.released) {
            return;
        }
        try {
            call.invoke();
        } catch (Exception exception) {
            PlayerCallback playerCallback = this.listener;
            if (playerCallback != null) {
                String message = exception.getMessage();
                if (message == null) {
                    message = "";
                }
                // Caught exceptions are reported with both codes 0, unlike native errors, which
                // the error listener reports with the player's own codes.
                playerCallback.onStreamInfo(message, 0, 0);
            }
        }
    }

    /**
     * Called once per new instance by getOrCreatePlayer. Each bridge reads listener at event time,
     * so a callback set or cleared later takes effect at once.
     */
    public final void setupPlayerListeners(IMediaPlayer mediaPlayer) {
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mediaPlayer, PlayerEvent event) {
                // Must be set before start is attempted, since start does nothing while prepared
                // is false.
                prepared = true;
                PlayerCallback playerCallback = listener;
                if (playerCallback != null) {
                    playerCallback.onPositionChanged(mediaPlayer.getDuration());
                }
                // Starts here only if start or isBuffering recorded intent earlier; start then
                // also applies any pendingSeek.
                if (access$isWantPlay(IjkPlayer.this)) {
                    IjkPlayer.this.start();
                }
            }
        });

        mediaPlayer.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
                PlayerCallback playerCallback = listener;
                if (playerCallback != null) {
                    playerCallback.onBufferingUpdate(percent);
                }
            }
        });

        mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                PlayerCallback playerCallback = listener;
                if (playerCallback != null) {
                    // Completion is forwarded through onSeekComplete with the final position.
                    playerCallback.onSeekComplete(iMediaPlayer.getCurrentPosition());
                }
            }
        });

        mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i11, int i12) {
                PlayerCallback playerCallback = listener;
                if (playerCallback != null) {
                    playerCallback.onStreamInfo("Media player occurs error!", i11, i12);
                }
                // Returning true marks the error as handled for the native player.
                return true;
            }
        });

        mediaPlayer.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(IMediaPlayer iMediaPlayer) {
                PlayerCallback playerCallback = listener;
                if (playerCallback != null) {
                    // Native seek completion is forwarded as onReleased.
                    playerCallback.onReleased();
                }
            }
        });

        mediaPlayer.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra, PlayerEvent event) {
                PlayerCallback playerCallback = listener;
                if (playerCallback != null) {
                    playerCallback.onInfo(mp, what, extra, event);
                }
                return false;
            }
        });

        mediaPlayer.setOnNativeInvokeListener(new IMediaPlayer.OnNativeInvokeListener() {
            @Override
            public final boolean onNativeInvoke(int what, Bundle args) {
                PlayerCallback playerCallback = listener;
                if (playerCallback != null) {
                    playerCallback.onNativeInvoke(what, args);
                }
                return false;
            }
        });

        mediaPlayer.setOnVideoSizeChangedListener(new IMediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
                PlayerCallback playerCallback = listener;
                if (playerCallback != null) {
                    playerCallback.onVideoSizeChanged(width, height);
                }
            }
        });

        mediaPlayer.setOnSelectUrlListener(new IMediaPlayer.OnUrlSelectListener() {
            public String onUrlSelect(IMediaPlayer mp, String oldUrl, int conn) {
                PlayerCallback playerCallback = listener;
                if (playerCallback != null) {
                    return playerCallback.rewriteUrl(oldUrl, conn);
                }
                return null;
            }
        });

        // Replaces the url listener set above.
        mediaPlayer.setOnSelectUrlListener(new IMediaPlayer.OnUrlSelectListener() {
            public String onUrlSelect(IMediaPlayer mp, String oldUrl, int conn) {
                // Returns the host-rewritten url, or null when switchDataSource built no rewriter
                // for this source.
                CdnHostRewriter cdnHostRewriter = urlSelector;
                if (cdnHostRewriter != null) {
                    return cdnHostRewriter.rewriteUrl(oldUrl);
                }
                return null;
            }
        });
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public void attach() {
        // Detaches output by clearing both surface and display, creating the player first if
        // needed.
        runSafely(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                IMediaPlayer orCreatePlayer = getOrCreatePlayer();
                orCreatePlayer.setSurface(null);
                orCreatePlayer.setDisplay(null);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void switchDataSource(final VideoDataSource dataSource, boolean isPlay) {
        // resetState must run first because it clears wantPlay and dataSource, which are assigned
        // again just below.
        resetState();
        // Always intercepts from getOriginalUrl, so switching to the same source again does not
        // stack rewrites.
        dataSource.setPlayUrl(CdnManager.INSTANCE.getInterceptor().intercept(dataSource.getOriginalUrl()));

        wantPlay = isPlay;
        this.dataSource = dataSource;

        // When the flag is off or there are no hosts, urlSelector is cleared.
        this.urlSelector = null;
        // Example: flag on with two hosts gives a fresh rewriter over those hosts; flag on with a
        // null or empty host list leaves urlSelector null.
        if (PlayerFeatureFlags.INSTANCE.isCdnAutoSwitchEnabled()) {
            Collection<?> cdnHosts = dataSource.getCdnHosts();
            if (!(cdnHosts == null || cdnHosts.isEmpty())) {
                this.urlSelector = new CdnHostRewriter(dataSource.getCdnHosts());
            }
        }
        // onRetry fires before the new source is opened; after release neither happens, though the
        // fields above were already updated.
        runSafely(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                PlayerCallback playerCallback = listener;
                if (playerCallback != null) {
                    playerCallback.onRetry();
                }
                setDataSource(dataSource);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public String getUrl() {
        String url;
        VideoDataSource videoDataSource = this.dataSource;
        // Empty string when there is no source or the source has no url.
        return (videoDataSource == null || (url = videoDataSource.getUrl()) == null) ? "" : url;
    }

    /**
     * Clears wantPlay and, only for a prepared, playing player that pause has not paused, pauses
     * and reports progress, returning true. Unlike pause it leaves paused false, so isBuffering
     * can resume later.
     */
    @Override
    public boolean isStalled() {
        wantPlay = false;
        if (paused || !prepared || !isPlaying()) {
            return false;
        }
        runSafely(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                getOrCreatePlayer().pause();
                PlayerCallback playerCallback = listener;
                if (playerCallback != null) {
                    playerCallback.onProgress(getCurrentPosition(), getVideoDuration());
                }
                return Unit.INSTANCE;
            }
        });
        return true;
    }

    @Override
    public long getCurrentPosition() {
        // Returns 0 before preparation or after release instead of querying the native player.
        if (this.released || !this.prepared) {
            return 0L;
        }
        return getOrCreatePlayer().getCurrentPosition();
    }

    /**
     * Like isPlaying, a missing player reports false without being created.
     */
    @Override
    public boolean isRendering() {
        IMediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            return mediaPlayer.isRendering();
        }
        return false;
    }

    /**
     * Only sets full volume on both channels; the prepare itself is started by setDataSource.
     */
    @Override
    public void prepareAsync() {
        runSafely(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                getOrCreatePlayer().setVolume(1.0f, 1.0f);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Records play intent, then calls startPlayer only for a prepared player that is neither
     * paused by pause nor already playing, returning true; this path does not apply pendingSeek.
     */
    @Override
    public boolean isBuffering() {
        wantPlay = true;
        if (paused || !prepared || isPlaying()) {
            return false;
        }
        runSafely(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                startPlayer();
                return Unit.INSTANCE;
            }
        });
        return true;
    }

    /**
     * Lazy creation point shared by most methods; listeners are attached right after creation,
     * before any source is set on the instance.
     */
    public final IMediaPlayer getOrCreatePlayer() {
        IMediaPlayer createPlayer = this.mediaPlayer;
        if (createPlayer == null) {
            createPlayer = createPlayer();
            mediaPlayer = createPlayer;
            setupPlayerListeners(createPlayer);
        }
        return createPlayer;
    }

    /**
     * Unlike the setters, these getters are not wrapped in runSafely, so they may create a player
     * and their exceptions reach the caller.
     */
    @Override
    public float getSpeed() {
        return getOrCreatePlayer().getSpeed(0.0f);
    }

    @Override
    public long getTrafficStatisticByteCount() {
        return getOrCreatePlayer().getTrafficStatisticByteCount();
    }

    @Override
    public long getVideoDuration() {
        if (this.released || !this.prepared) {
            return 0L;
        }
        return getOrCreatePlayer().getDuration();
    }

    @Override
    public boolean isPlaying() {
        IMediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }

    /**
     * Clears per-source playback state only; listener, urlSelector, released and the native player
     * are left as they are.
     */
    public final void resetState() {
        prepared = false;
        paused = false;
        wantPlay = false;
        dataSource = null;
        pendingSeek = -1L;
    }

    /**
     * Starts the player, reports position and paused state, then passes the current original url
     * to the CDN url listener, or an empty string when there is no source.
     */
    public final void startPlayer() {
        getOrCreatePlayer().start();
        PlayerCallback playerCallback = listener;
        if (playerCallback != null) {
            playerCallback.onSeekStateChanged(getCurrentPosition(), paused);
        }
        Function1<String, Unit> urlListener = CdnManager.INSTANCE.getUrlListener();
        VideoDataSource videoDataSource = dataSource;
        String originalUrl;
        if (videoDataSource == null || (originalUrl = videoDataSource.getOriginalUrl()) == null) {
            originalUrl = "";
        }
        urlListener.invoke(originalUrl);
    }

    @Override
    public void mute() {
        runSafely(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                getOrCreatePlayer().setVolume(0.0f, 0.0f);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Always clears play intent, but sets paused and pauses only when a prepared player is
     * playing; otherwise it only cancels a pending auto-start.
     */
    @Override
    public void pause() {
        wantPlay = false;
        if (prepared && isPlaying()) {
            paused = true;
            runSafely(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    getOrCreatePlayer().pause();
                    PlayerCallback playerCallback = listener;
                    if (playerCallback != null) {
                        playerCallback.onProgress(getCurrentPosition(), getVideoDuration());
                    }
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Takes the snapshot before resetState, because clearing prepared makes getCurrentPosition and
     * getVideoDuration return 0. Example: at 30000 of 60000 ms the callback still receives 30000
     * and 60000.
     */
    @Override
    public void release() {
        final boolean isplayer = isPlaying();
        final long oldCurrentPositio = getCurrentPosition();
        final long oldDuration = getVideoDuration();
        final long traffic = getTrafficStatisticByteCount();
        resetState();
        runSafely(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Set first, so any runSafely call made during or after this release is skipped.
                released = true;
                PlayerCallback playerCallback = listener;
                if (playerCallback != null) {
                    playerCallback.onLoadingChanged(isplayer, oldCurrentPositio, oldDuration, traffic);
                }
                getOrCreatePlayer().release();
                // Cleared after the final callback, so later native events no longer reach the old
                // callback.
                listener = null;
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Same snapshot order as release but without traffic; released stays false, so a new source
     * can be set, though the callback must be set again.
     */
    @Override
    public void reset() {
        final boolean isplayer = isPlaying();
        final long oldCurrentPositio = getCurrentPosition();
        final long oldDuration = getVideoDuration();
        resetState();
        runSafely(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                PlayerCallback playerCallback = listener;
                if (playerCallback != null) {
                    playerCallback.onPlaybackStateChanged(isplayer, oldCurrentPositio, oldDuration);
                }
                getOrCreatePlayer().reset();
                listener = null;
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void seekTo(final long position) {
        if (this.prepared) {
            runSafely(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // Read before seeking so the callback gets both ends of the jump.
                    long startPosition = getCurrentPosition();
                    getOrCreatePlayer().seekTo(position);
                    PlayerCallback playerCallback = listener;
                    if (playerCallback != null) {
                        playerCallback.onRenderUpdate(startPosition, position, getVideoDuration(), access$isPaused(IjkPlayer.this));
                    }
                    return Unit.INSTANCE;
                }
            });
            return;
        }
        // Not prepared yet: remember the position and seek once playback starts.
        pendingSeek = position;
    }

    /**
     * Not wrapped in runSafely, so it reaches the native player even after release and its
     * exceptions propagate; setSurface behaves the same.
     */
    @Override
    public void setDisplay(SurfaceHolder surfaceHolder) {
        getOrCreatePlayer().setDisplay(surfaceHolder);
    }

    @Override
    public void setLoop(final boolean loop) {
        runSafely(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                getOrCreatePlayer().setLooping(loop);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void setSpeed(final float speed) {
        runSafely(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                getOrCreatePlayer().setSpeed(speed);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void setSurface(Surface surface) {
        getOrCreatePlayer().setSurface(surface);
    }

    /**
     * Uses the same value for both channels; mute and prepareAsync use 0 and 1.
     */
    @Override
    public void setVolume(final float percent) {
        runSafely(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                getOrCreatePlayer().setVolume(percent, percent);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void start() {
        // Intent is stored even while unprepared, so the prepared listener can start playback
        // later.
        wantPlay = true;
        if (prepared && !isPlaying()) {
            runSafely(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    getOrCreatePlayer().start();
                    PlayerCallback playerCallback = listener;
                    if (playerCallback != null) {
                        playerCallback.onSeekStateChanged(getCurrentPosition(), access$isPaused(IjkPlayer.this));
                    }
                    // Example: seekTo(5000) before preparation stored 5000; here the now-prepared
                    // seekTo runs and the field goes back to -1.
                    if (pendingSeek > 0) {
                        seekTo(pendingSeek);
                        pendingSeek = -1L;
                    }
                    return Unit.INSTANCE;
                }
            });
            // Cleared after the task, so onSeekStateChanged above still receives the earlier
            // value; after a pause it reports true.
            this.paused = false;
        }
    }

    /**
     * Each static accessor reads or writes one field, or calls startPlayer, with no release or
     * state checks; the prepared listener and the start and seek tasks read wantPlay and paused
     * through them.
     */
    public static final CdnHostRewriter access$getUrlSelector(IjkPlayer ijkPlayer) {
        return ijkPlayer.urlSelector;
    }

    public static final void access$setPendingSeek(IjkPlayer ijkPlayer, long pendingSeek) {
        ijkPlayer.pendingSeek = pendingSeek;
    }

    public static final void access$setListenerOf(IjkPlayer ijkPlayer, PlayerCallback playerCallback) {
        ijkPlayer.listener = playerCallback;
    }

    public static final void access$setPreparedOf(IjkPlayer ijkPlayer, boolean prepared) {
        ijkPlayer.prepared = prepared;
    }

    public static final PlayerCallback access$getListenerOf(IjkPlayer ijkPlayer) {
        return ijkPlayer.listener;
    }

    public static final void access$setReleasedOf(IjkPlayer ijkPlayer, boolean released) {
        ijkPlayer.released = released;
    }

    public static final long access$getPendingSeek(IjkPlayer ijkPlayer) {
        return ijkPlayer.pendingSeek;
    }

    public static final boolean access$isWantPlay(IjkPlayer ijkPlayer) {
        return ijkPlayer.wantPlay;
    }

    public static final boolean access$isPaused(IjkPlayer ijkPlayer) {
        return ijkPlayer.paused;
    }

    /**
     * Calls startPlayer directly, skipping the paused, prepared and playing checks that
     * isBuffering applies.
     */
    public static final void access$startPlayback(IjkPlayer ijkPlayer) {
        ijkPlayer.startPlayer();
    }
}
