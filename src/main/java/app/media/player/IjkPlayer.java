/*
 * Implements MediaPlayer on top of an IMediaPlayer built by VideoPlayerUtils, translating the
 * library's callbacks into the interface's listeners and reporting start, stall and stream-play
 * events to MusicTrackUtil. Listeners and the looping flag are kept in fields so that reset, which
 * throws the native player away, can rebuild an equivalent one. The usual order is setDataSource,
 * then prepare; playback then begins on its own in onPrepared, so start is only needed after
 * pause. Buffering start and end reach the caller through the info listener installed by
 * setOnBufferingListener.
 */
package app.media.player;

import app.player.track.MusicTrackUtil;
import app.player.util.VideoPlayerUtils;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.PlayerEvent;

public final class IjkPlayer implements MediaPlayer, IMediaPlayer.OnPreparedListener {

    /**
     * The field initializer runs before the constructor body, so createPlayer sees null listener
     * fields here and attaches nothing, and dataSource is set to "" only afterwards.
     */
    public IMediaPlayer player = createPlayer();

    public String dataSource;

    public boolean looping;

    public OnCompletionListener completionListener;

    public OnErrorListener errorListener;

    public OnBufferingListener bufferingListener;

    public final String cacheKey(String url) {
        return "redlru:cache:ffio:" + url;
    }

    public final IMediaPlayer createPlayer() {
        VideoPlayerUtils.Companion companion = VideoPlayerUtils.Companion;
        player = companion.createPlayer();
        player.setOnPreparedListener(this);
        attachListeners();
        return player;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
        player.setOnCompletionListener(new CompletionListenerAdapter(listener));
    }

    @Override
    public void setOnErrorListener(OnErrorListener errorListener1) {
        errorListener = errorListener1;
        player.setOnErrorListener(new ErrorListenerAdapter(errorListener1));
    }

    @Override
    public void setOnBufferingListener(OnBufferingListener onBufferedBlock) {
        bufferingListener = onBufferedBlock;

        // Returns true for every info code, including the ones neither branch handles.
        player.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            public final boolean onInfo(IMediaPlayer m, int what, int extra, PlayerEvent ev) {
                // 701 缓冲开始，702 缓冲结束
                switch (what) {
                    case 701:
                        fireBufferingStart(IjkPlayer.this);
                        break;
                    case 702:
                        fireBufferingEnd(IjkPlayer.this);
                }
                return true;
            }
        });
    }

    @Override
    public void setOnPrepareListener(OnPrepareListener onPrepareListener) {
        // 不保存该监听器
    }

    /**
     * The forwarding listeners read the fields at callback time, so a later setter call that
     * replaces a field is picked up without re-registering.
     */
    public final void attachListeners() {
        // 仅转发「播放结束」「出错」
        if (completionListener != null) {
            player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                public final void onCompletion(IMediaPlayer it) {
                    MediaPlayer.OnCompletionListener listener = getCompletionListener(IjkPlayer.this);
                    if (listener != null) {
                        listener.onCompletion();
                    }

                }
            });
        }

        if (errorListener != null) {
            player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                public final boolean onError(IMediaPlayer mp, int what, int extra) {
                    MediaPlayer.OnErrorListener listener = getErrorListener(IjkPlayer.this);
                    return listener != null ? listener.onError(what, extra) : false;
                }
            });
        }

    }

    /**
     * Matches both http and https, and any other path beginning with those four letters.
     */
    public final boolean isHttpUrl(String url) {
        return url.startsWith("http");
    }

    public final void signalBufferingEnd() {
        OnBufferingListener listener = bufferingListener;
        if (listener != null) {
            listener.onBufferingEnd();
        }

    }

    /**
     * The stall is reported with the current dataSource, which is "" before the first
     * setDataSource.
     */
    public final void signalBufferingStart() {
        OnBufferingListener listener = bufferingListener;
        if (listener != null) {
            listener.onBufferingStart();
        }

        MusicTrackUtil.INSTANCE.onStuck(dataSource);
    }

    public long getDuration() {
        return player.getDuration();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    /**
     * Preparation clears any buffering state the caller is showing and then starts playback at
     * once, so callers of prepare do not call start themselves.
     */
    public void onPrepared(IMediaPlayer mp, PlayerEvent ev) {
        OnBufferingListener listener = bufferingListener;
        if (listener != null) {
            listener.onBufferingEnd();
        }

        player.start();
        MusicTrackUtil.INSTANCE.onStreamPlay(dataSource);
    }

    public void pause() {
        player.pause();
    }

    /**
     * Asynchronous: the result arrives through onPrepared, which this object registered in
     * createPlayer.
     */
    public void prepare() {
        player.prepareAsync();
    }

    public void release() {
        player.release();
    }

    public void reset() {
        // The old player is released and a new one created. Completion and error listeners are
        // restored from the fields and looping is restored here. The info listener behind
        // setOnBufferingListener is re-registered here as well.
        player.release();
        player = createPlayer();
        player.setLooping(looping);
        if (bufferingListener != null) {
            setOnBufferingListener(bufferingListener);
        }
    }

    public void seekTo(long time) {
        player.seekTo(time);
    }

    public void setAudioStreamType(int streamType) {
        player.setAudioStreamType(streamType);
    }

    /**
     * An IOException from the library is rethrown unchecked, and in that case neither the start
     * event nor the dataSource field is updated.
     */
    public void setDataSource(String path) {
        try {
            if (isHttpUrl(path)) {
                player.setDataSource(cacheKey(path));
            } else {
                player.setDataSource(path);
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }

        MusicTrackUtil.INSTANCE.onStart(path);
        dataSource = path;
    }

    /**
     * The flag is stored so that reset can apply it to the replacement player.
     */
    public void setLooping(boolean looping1) {
        player.setLooping(looping1);
        looping = looping1;
    }

    public void start() {
        player.start();
    }

    public IjkPlayer() {
        super();
        dataSource = "";
    }

    /**
     * Static accessors used by the anonymous listeners to reach this instance's fields.
     */
    public static final OnCompletionListener getCompletionListener(IjkPlayer player) {
        return player.completionListener;
    }

    public static final OnErrorListener getErrorListener(IjkPlayer player) {
        return player.errorListener;
    }

    public static final void fireBufferingEnd(IjkPlayer player) {
        player.signalBufferingEnd();
    }

    public static final void fireBufferingStart(IjkPlayer player) {
        player.signalBufferingStart();
    }

}
