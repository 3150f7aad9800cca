package app.player.core;

import android.net.Uri;

import com.lorvodex.redplayer.model.RedVideoData;

import java.util.List;

import app.player.api.PlayerEventListener;
import app.player.api.PlayerInfoType;
import app.player.util.PlayerState;
import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The playback session of one video view: which video it plays, the state of its player, the picture size the
 * player reports and the sound setting. It listens to the attached player and hands each state change to the view.
 */
public final class VideoViewSession {
    private final PlayerView view;
    private RedVideoData data = new RedVideoData();
    private PlayerState currentState = PlayerState.STATE_IDLE;
    private IMediaPlayer player;
    private PlayerEventListener playerInfoListener;
    private final PlaybackTimer tracker = new PlaybackTimer();
    private boolean volumeOn = true;
    private int aspectRatio;
    private int scaleMode;
    private int videoWidth;
    private int videoHeight;
    private int videoSarNum;
    private int videoSarDen;
    private int videoRotation;
    private int bufferedPercent;

    public VideoViewSession(PlayerView view) {
        this.view = view;
    }

    /** Binds the session to a video; the player already made for the view, if any, stays attached. */
    public void init(RedVideoData data, IMediaPlayer mediaPlayer) {
        this.data = data;
        this.volumeOn = data.getVolumeStatus();
        this.videoWidth = 0;
        this.videoHeight = 0;
        if (mediaPlayer == null) {
            setState(PlayerState.STATE_IDLE);
        }
    }

    public String getVideoUrl() {
        return data.getVideoUrl() == null ? "" : data.getVideoUrl();
    }

    public Uri getVideoUri() {
        return Uri.parse(getVideoUrl());
    }

    /** One session a video: the same video shown again (say full screen) continues where it was left. */
    public String getSessionId() {
        return getVideoUrl();
    }

    /** What the debug panel shows this session by: its note. */
    public String getSessionInfo() {
        return data.getNoteId();
    }

    public long getLastPosition() {
        return VideoPlayerManager.INSTANCE.getSessionStart(this);
    }

    public boolean isLocalVideo() {
        String url = getVideoUrl();
        return !(url.startsWith("http://") || url.startsWith("https://"));
    }

    /** A second source is the lower quality the view falls back to when decoding lags. */
    public boolean hasDowngradeUrl() {
        List<RedVideoData.VideoSource> sources = data.getSources();
        return sources != null && sources.size() > 1;
    }

    public PlaybackTimer getTracker() {
        return tracker;
    }

    public PlayerState getCurrentState() {
        return currentState;
    }

    public boolean isReady() {
        switch (currentState) {
            case STATE_PREPARED:
            case STATE_PLAYING:
            case STATE_PAUSED:
            case STATE_COMPLETED:
            case STATE_RENDERING_START:
            case STATE_BUFFERING_START:
            case STATE_BUFFERING_END:
                return true;
            default:
                return false;
        }
    }

    public boolean isAttached() {
        return player != null;
    }

    public boolean isVolumeOn() {
        return volumeOn;
    }

    /** Takes the view's sound setting: true is sound on, as the widgets pass it. */
    public void setMuted(boolean volumeOn) {
        this.volumeOn = volumeOn;
    }

    public void setPlayerInfoListener(PlayerEventListener listener) {
        this.playerInfoListener = listener;
    }

    public int getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    /** The scale mode is the render view's aspect ratio mode until the code sets one of its own. */
    public void setScaleMode(int scaleMode) {
        this.scaleMode = scaleMode;
        this.aspectRatio = scaleMode;
    }

    public boolean isVideoInfoReady() {
        return videoWidth > 0 && videoHeight > 0;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoSarNum() {
        return videoSarNum;
    }

    public int getVideoSarDen() {
        return videoSarDen;
    }

    /** How much of the video the player has loaded, in percent. */
    public int preloadPercent() {
        return bufferedPercent;
    }

    public int getVideoRotation() {
        return videoRotation;
    }

    public void onPrepare() {
        setState(PlayerState.STATE_PREPARING);
    }

    public void onStart() {
        tracker.setStartTime(System.currentTimeMillis());
        setState(PlayerState.STATE_PLAYING);
    }

    public void onPause() {
        tracker.setLastTime(System.currentTimeMillis());
        setState(PlayerState.STATE_PAUSED);
    }

    public void onError(Exception e) {
        setState(PlayerState.STATE_ERROR);
    }

    /** Listens to a new player: its preparation, first frame, buffering, size, end and errors. */
    public void attachPlayer(IMediaPlayer mediaPlayer) {
        this.player = mediaPlayer;
        mediaPlayer.setOnPreparedListener((mp, event) -> {
            setState(PlayerState.STATE_PREPARED);
            info(PlayerInfoType.INFO_PREPARED, 0);
            view.onRelease();
        });
        mediaPlayer.setOnInfoListener((mp, what, extra, event) -> {
            if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                setState(PlayerState.STATE_RENDERING_START);
                info(PlayerInfoType.INFO_RENDERING_START, what);
            } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                setState(PlayerState.STATE_BUFFERING_START);
                info(PlayerInfoType.INFO_BUFFERING_START, what);
            } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
                setState(PlayerState.STATE_BUFFERING_END);
                info(PlayerInfoType.INFO_BUFFERING_END, what);
            } else {
                info(PlayerInfoType.INFO_OTHER, what);
            }
            return true;
        });
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> bufferedPercent = percent);
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height, sarNum, sarDen) -> {
            videoWidth = width;
            videoHeight = height;
            videoSarNum = sarNum;
            videoSarDen = sarDen;
            view.hideControls();
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            tracker.setLastTime(System.currentTimeMillis());
            setState(PlayerState.STATE_COMPLETED);
            info(PlayerInfoType.INFO_PLAY_COMPLETE, 0);
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            setState(PlayerState.STATE_ERROR);
            return true;
        });
    }

    public void detachPlayer(IMediaPlayer mediaPlayer) {
        mediaPlayer.setOnPreparedListener(null);
        mediaPlayer.setOnInfoListener(null);
        mediaPlayer.setOnBufferingUpdateListener(null);
        mediaPlayer.setOnVideoSizeChangedListener(null);
        mediaPlayer.setOnCompletionListener(null);
        mediaPlayer.setOnErrorListener(null);
        if (player == mediaPlayer) {
            player = null;
            setState(PlayerState.STATE_RELEASED);
        }
    }

    private void info(PlayerInfoType type, int code) {
        if (playerInfoListener != null) {
            playerInfoListener.onPlayerEvent(type, code, null);
        }
    }

    private void setState(PlayerState state) {
        currentState = state;
        view.setPlayerState(state);
    }

    @Override
    public String toString() {
        return "VideoViewSession(" + getVideoUrl() + ", " + currentState + ")";
    }
}
