/*
 * One wrapped player, fixed at construction, receives each call unchanged, and its results are
 * returned as they are.
 */
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * Stand-in for ijkplayer's texture wrapper (used below API 25): it hands every call to the wrapped player and, since
 * nothing is drawn, keeps no texture of its own.
 */
public class TextureMediaPlayer implements IMediaPlayer {
    private final IMediaPlayer inner;

    public TextureMediaPlayer(IMediaPlayer inner) {
        this.inner = inner;
    }

    @Override public void setDataSource(Context context, Uri uri) throws java.io.IOException { inner.setDataSource(context, uri); }
    @Override public void setDataSource(String path) throws java.io.IOException { inner.setDataSource(path); }
    @Override public void prepareAsync() { inner.prepareAsync(); }
    @Override public void start() { inner.start(); }
    @Override public void pause() { inner.pause(); }
    @Override public void stop() { inner.stop(); }
    @Override public void release() { inner.release(); }
    @Override public void reset() { inner.reset(); }
    @Override public void seekTo(long msec) { inner.seekTo(msec); }
    @Override public long getCurrentPosition() { return inner.getCurrentPosition(); }
    @Override public long getDuration() { return inner.getDuration(); }
    @Override public boolean isPlaying() { return inner.isPlaying(); }
    @Override public boolean isRendering() { return inner.isRendering(); }
    @Override public void setLooping(boolean looping) { inner.setLooping(looping); }
    @Override public void setSpeed(float speed) { inner.setSpeed(speed); }
    @Override public float getSpeed(float defaultValue) { return inner.getSpeed(defaultValue); }
    @Override public void setVolume(float left, float right) { inner.setVolume(left, right); }
    @Override public void setAudioStreamType(int streamType) { inner.setAudioStreamType(streamType); }
    @Override public void setDisplay(SurfaceHolder holder) { inner.setDisplay(holder); }
    @Override public void setSurface(Surface surface) { inner.setSurface(surface); }
    @Override public MediaInfo getMediaInfo() { return inner.getMediaInfo(); }
    @Override public long getTrafficStatisticByteCount() { return inner.getTrafficStatisticByteCount(); }
    /**
     * Listeners pass to the wrapped player as they are, so each callback gets whatever player
     * argument the wrapped player supplies. Ijkplayer's own wrapper instead wraps each listener so
     * that its callbacks receive the wrapper itself.
     */
    @Override public void setOnPreparedListener(OnPreparedListener l) { inner.setOnPreparedListener(l); }
    @Override public void setOnCompletionListener(OnCompletionListener l) { inner.setOnCompletionListener(l); }
    @Override public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) { inner.setOnBufferingUpdateListener(l); }
    @Override public void setOnSeekCompleteListener(OnSeekCompleteListener l) { inner.setOnSeekCompleteListener(l); }
    @Override public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) { inner.setOnVideoSizeChangedListener(l); }
    @Override public void setOnErrorListener(OnErrorListener l) { inner.setOnErrorListener(l); }
    @Override public void setOnInfoListener(OnInfoListener l) { inner.setOnInfoListener(l); }
    @Override public void setOnNativeInvokeListener(OnNativeInvokeListener l) { inner.setOnNativeInvokeListener(l); }
    @Override public void setOnSelectUrlListener(OnUrlSelectListener l) { inner.setOnSelectUrlListener(l); }
}
