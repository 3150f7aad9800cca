/*
 * Owns one pooled media player at a time, together with the render view it draws into, and
 * forwards playback controls to that player. setDataSource drives the cycle: the current player
 * goes back to the shared pool, a pooled or newly prepared player for the new source is taken, the
 * surface is bound or a fresh render view is made, then the listener and the data source are set.
 * While no player is held, the controls do nothing or return neutral values. Start, pause,
 * buffering, stalls and release switch keep-screen-on.
 */
package app.player.session;

import android.app.Activity;
import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.player.util.PlayerLog;

import app.video.player.PlayerCallback;
import app.video.player.PlayerControls;
import app.video.player.VideoPlayer;

import app.video.source.VideoDataSource;

import media.player.factory.MediaPlayerFactory;

import media.pool.MediaPlayerPool;
import media.pool.MediaPlayerProvider;

import player.render.RenderConfig;
import player.render.RenderConfigListener;
import player.render.RenderHost;
import player.render.RenderViewProvider;

import player.render.factory.RenderViewFactory;

import player.render.measure.RenderViewMeasurer;
import player.render.measure.ScaledMeasurer;

import kotlin.jvm.internal.Intrinsics;

public final class RedVideoPlayerHolder implements RenderViewProvider, PlayerControls, RenderConfigListener {
    public final MediaPlayerFactory<VideoPlayer> mediaPlayerFactory;
    /**
     * Null before the first setDataSource and after releasePlayer; every control method checks it.
     */
    public VideoPlayer mediaPlayer;
    /**
     * True until the first setDataSource, so the first source always uses the render view made in
     * the constructor.
     */
    public boolean firstPlay;
    public final MediaPlayerProvider playerPool;
    public final RenderViewMeasurer renderViewMeasurer;
    public RenderHost renderView;
    /**
     * When false, each setDataSource after the first builds a new render view instead of rebinding
     * the current one.
     */
    public boolean reuseRenderView;
    public PlayerCallback playerListener;
    public final RenderViewFactory<RenderHost> renderViewFactory;

    // Reuses a pooled player for the data source if there is one, otherwise prepares a new one.
    public final VideoPlayer applyConfig(VideoDataSource videoDataSource) {
        VideoPlayer videoPlayer;
        VideoPlayer player = this.playerPool.getPlayer(videoDataSource);
        if (player != null) {
            PlayerCallback playerCallback = this.playerListener;
            if (playerCallback != null) {
                // A pooled player is reported as true and is followed by onRetry; its duration is
                // pushed at once only if it is already prepared.
                playerCallback.onPlayerObtained(true);
            }
            PlayerCallback playerCallback2 = this.playerListener;
            if (playerCallback2 != null) {
                playerCallback2.onRetry();
            }
            if (player.isPrepared()) {
                PlayerCallback playerCallback3 = this.playerListener;
                if (playerCallback3 != null) {
                    playerCallback3.onPositionChanged(player.getVideoDuration());
                }
            }
            videoPlayer = player;
        } else {
            videoPlayer = null;
        }
        if (videoPlayer == null) {
            // The pool receives this holder's media player factory along with the source.
            videoPlayer = this.playerPool.preparePlayer(videoDataSource, this.mediaPlayerFactory);
            PlayerCallback playerCallback4 = this.playerListener;
            if (playerCallback4 != null) {
                playerCallback4.onPlayerObtained(false);
            }
        }
        return videoPlayer;
    }

    /**
     * The surface listener goes through this accessor, so it reads the field when the surface
     * arrives, not when it was bound.
     */
    public static final VideoPlayer getMediaPlayer(RedVideoPlayerHolder holder) {
        return holder.mediaPlayer;
    }

    public final void releasePlayer() {
        // A missing player is only logged, not thrown, so a second release call just logs.
        if (this.mediaPlayer == null) {
            PlayerLog.logError("RedVideoPlayerHolder", "video_release mediaPlayer is null");
        }
        VideoPlayer videoPlayer = this.mediaPlayer;
        if (videoPlayer != null) {
            PlayerCallback playerCallback = this.playerListener;
            if (playerCallback != null) {
                // mask 4: the third argument takes its default value
                PlayerCallback.DefaultImpls.onTryReleaseFromPool(playerCallback, videoPlayer.getCurrentPosition(), videoPlayer.getTrafficStatisticByteCount(), 0L, 4, null);
            }
            // Once the player is in the pool and the field is cleared, later controls on this
            // holder no longer reach it.
            this.playerPool.setPlayer(videoPlayer);
            this.mediaPlayer = null;
        }
    }

    @Override
    public boolean isPlaying() {
        VideoPlayer videoPlayer = this.mediaPlayer;
        return videoPlayer != null && videoPlayer.isPlaying();
    }

    @Override
    public boolean isRendering() {
        VideoPlayer videoPlayer = this.mediaPlayer;
        return videoPlayer != null && videoPlayer.isRendering();
    }

    @Override
    public void applyConfig(RenderConfig renderConfig) {
        Intrinsics.checkParameterIsNotNull(renderConfig, "params");
        // The render config goes to the render host, not to the player.
        this.renderView.applyConfig(renderConfig);
    }

    public RedVideoPlayerHolder(
            RenderViewFactory<RenderHost> renderViewFactory,
            MediaPlayerFactory<VideoPlayer> mediaPlayerFactory) {
        Intrinsics.checkParameterIsNotNull(renderViewFactory, "renderViewFactory");
        Intrinsics.checkParameterIsNotNull(mediaPlayerFactory, "mediaPlayerFactory");
        this.renderViewFactory = renderViewFactory;
        this.mediaPlayerFactory = mediaPlayerFactory;
        // The render view is created and bound before any player exists; a surface that arrives
        // now finds no player and is ignored.
        this.renderView = this.renderViewFactory.createRenderView();
        this.firstPlay = true;
        // All holders draw from the same pool instance.
        this.playerPool = MediaPlayerPool.INSTANCE;
        // Every render view this holder binds shares this one measurer.
        this.renderViewMeasurer = new ScaledMeasurer();
        bindRenderView(this.renderView);
    }

    public final void setPlayerListener(PlayerCallback playerCallback) {
        Intrinsics.checkParameterIsNotNull(playerCallback, "listener");
        this.playerListener = playerCallback;
    }

    public final void bindRenderView(RenderHost renderHost) {
        renderHost.setSurfaceAvailableListener(new RenderHost.SurfaceAvailableListener() {
            @Override
            public void onSurfaceAvailable(Surface surface) {
                Intrinsics.checkParameterIsNotNull(surface, "surface");
                VideoPlayer player = RedVideoPlayerHolder.getMediaPlayer(RedVideoPlayerHolder.this);
                if (player != null) {
                    player.setSurface(surface);
                }
            }
        });
        renderHost.setRenderViewMeasurer(this.renderViewMeasurer);
    }

    public final void bindSurface() {
        if (this.renderView.isAvailable()) {
            Surface surface = this.renderView.getSurface();
            SurfaceHolder surfaceHolder = this.renderView.getSurfaceHolder();
            // A Surface takes priority, with setDisplay on the SurfaceHolder as the fallback;
            // nothing is set while the view is not yet available.
            if (surface != null) {
                VideoPlayer videoPlayer = this.mediaPlayer;
                if (videoPlayer != null) {
                    videoPlayer.setSurface(surface);
                }
            } else if (surfaceHolder != null) {
                VideoPlayer videoPlayer = this.mediaPlayer;
                if (videoPlayer != null) {
                    videoPlayer.setDisplay(surfaceHolder);
                }
            }
        }
    }

    public final void setKeepScreenOn(boolean keepOn) {
        Context context = getRenderView().getContext();
        Window window = null;
        // The window flag is used only when the render view's context is an Activity; any other
        // context, such as an application context, falls back to the view's own keepScreenOn.
        Activity activity = (Activity) (!(context instanceof Activity) ? null : context);
        if (activity != null) {
            window = activity.getWindow();
        }
        if (window != null) {
            if (keepOn) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
        if (window == null) {
            getRenderView().setKeepScreenOn(keepOn);
        }
    }

    @Override
    public void start() {
        setKeepScreenOn(true);
        VideoPlayer videoPlayer = this.mediaPlayer;
        if (videoPlayer != null) {
            videoPlayer.start();
        }
    }

    @Override
    public void pause() {
        setKeepScreenOn(false);
        VideoPlayer videoPlayer = this.mediaPlayer;
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    @Override
    public void seekTo(long position) {
        VideoPlayer videoPlayer = this.mediaPlayer;
        if (videoPlayer != null) {
            videoPlayer.seekTo(position);
        }
    }

    @Override
    public void setLoop(boolean loop) {
        VideoPlayer videoPlayer = this.mediaPlayer;
        if (videoPlayer != null) {
            videoPlayer.setLoop(loop);
        }
    }

    @Override
    public void setSpeed(float speed) {
        VideoPlayer videoPlayer = this.mediaPlayer;
        if (videoPlayer != null) {
            videoPlayer.setSpeed(speed);
        }
    }

    @Override
    public void setVolume(float volume) {
        VideoPlayer videoPlayer = this.mediaPlayer;
        if (videoPlayer != null) {
            videoPlayer.setVolume(volume);
        }
    }

    @Override
    public void mute() {
        VideoPlayer videoPlayer = this.mediaPlayer;
        if (videoPlayer != null) {
            videoPlayer.mute();
        }
    }

    @Override
    public long getCurrentPosition() {
        VideoPlayer videoPlayer = this.mediaPlayer;
        if (videoPlayer != null) {
            return videoPlayer.getCurrentPosition();
        }
        // Position and duration read 0 while no player is held.
        return 0L;
    }

    @Override
    public long getVideoDuration() {
        VideoPlayer videoPlayer = this.mediaPlayer;
        if (videoPlayer != null) {
            return videoPlayer.getVideoDuration();
        }
        return 0L;
    }

    @Override
    public float getSpeed() {
        VideoPlayer videoPlayer = this.mediaPlayer;
        if (videoPlayer != null) {
            return videoPlayer.getSpeed();
        }
        // Normal speed 1.0 is reported when there is no player.
        return 1.0f;
    }

    @Override
    public boolean isStalled() {
        VideoPlayer videoPlayer = this.mediaPlayer;
        Boolean valueOf = videoPlayer != null ? Boolean.valueOf(videoPlayer.isStalled()) : null;
        // A stalled player lets the screen turn off, and a missing player counts as not stalled.
        if (Intrinsics.areEqual(valueOf, Boolean.TRUE)) {
            setKeepScreenOn(false);
        }
        if (valueOf != null) {
            return valueOf.booleanValue();
        }
        return false;
    }

    @Override
    public boolean isBuffering() {
        VideoPlayer videoPlayer = this.mediaPlayer;
        Boolean valueOf = videoPlayer != null ? Boolean.valueOf(videoPlayer.isBuffering()) : null;
        if (Intrinsics.areEqual(valueOf, Boolean.TRUE)) {
            // Buffering keeps the screen on; a missing player counts as not buffering.
            setKeepScreenOn(true);
        }
        if (valueOf != null) {
            return valueOf.booleanValue();
        }
        return false;
    }

    @Override
    public void release() {
        // The screen flag is cleared before the player goes back to the pool.
        setKeepScreenOn(false);
        releasePlayer();
    }

    @Override
    public void prepareAsync() {
        VideoPlayer videoPlayer = this.mediaPlayer;
        if (videoPlayer != null) {
            videoPlayer.prepareAsync();
        }
    }

    @Override
    public View getRenderView() {
        // Returns the current host's view, which changes when setDataSource builds a new host, so
        // callers must fetch it again afterwards.
        return this.renderView.getRenderView();
    }

    public final void setReuseRenderView(boolean isReuse) {
        this.reuseRenderView = isReuse;
        // The flag is kept here for setDataSource and also passed to the render host.
        this.renderView.setReuseRenderView(isReuse);
    }

    @Override
    public void setDataSource(VideoDataSource videoDataSource, boolean autoPlay) {
        Intrinsics.checkParameterIsNotNull(videoDataSource, "dataSource");
        // The old player returns to the pool before the pool is asked for a player for the new
        // source.
        releasePlayer();
        this.mediaPlayer = applyConfig(videoDataSource);
        // On the first call, or with reuse on, the existing view's surface is bound to the new
        // player. A second call with reuse off builds a new render view instead, and its listener
        // attaches the surface once it becomes available.
        if (!this.firstPlay && !this.reuseRenderView) {
            RenderHost createRenderView = this.renderViewFactory.createRenderView();
            this.renderView = createRenderView;
            bindRenderView(createRenderView);
        } else {
            bindSurface();
        }
        this.firstPlay = false;
        setKeepScreenOn(true);
        PlayerCallback playerCallback = this.playerListener;
        // The listener is attached only if it was set beforehand, so setPlayerListener must come
        // before setDataSource.
        if (playerCallback != null) {
            VideoPlayer videoPlayer = this.mediaPlayer;
            if (videoPlayer != null) {
                videoPlayer.setCallback(playerCallback);
            }
        }
        VideoPlayer videoPlayer2 = this.mediaPlayer;
        if (videoPlayer2 != null) {
            // The data source is set last, once the surface and the callback are in place.
            videoPlayer2.setDataSource(videoDataSource, autoPlay);
        }
    }
}
