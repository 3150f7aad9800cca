/*
 * Declares the playback calls, info codes and listener callbacks through which the app drives a
 * player and hears back from it.
 */
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * Stand-in for ijkplayer's player interface (the native player is not served here): only the members the app
 * calls. {@link IjkMediaPlayer} implements it; it keeps state and time but draws nothing.
 */
public interface IMediaPlayer {
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;

    void setDataSource(Context context, Uri uri) throws java.io.IOException;

    void setDataSource(String path) throws java.io.IOException;

    void prepareAsync();

    void start();

    void pause();

    void stop();

    void release();

    void reset();

    void seekTo(long msec);

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    boolean isRendering();

    void setLooping(boolean looping);

    void setSpeed(float speed);

    /** The current speed; {@code defaultValue} is ignored, as the speed is always known. */
    float getSpeed(float defaultValue);

    void setVolume(float left, float right);

    void setAudioStreamType(int streamType);

    void setDisplay(SurfaceHolder holder);

    void setSurface(Surface surface);

    MediaInfo getMediaInfo();

    long getTrafficStatisticByteCount();

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnNativeInvokeListener(OnNativeInvokeListener listener);

    void setOnSelectUrlListener(OnUrlSelectListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp, PlayerEvent event);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra, PlayerEvent event);
    }

    interface OnNativeInvokeListener {
        boolean onNativeInvoke(int what, Bundle args);
    }

    interface OnUrlSelectListener {
        String onUrlSelect(IMediaPlayer mp, String oldUrl, int conn);
    }
}
