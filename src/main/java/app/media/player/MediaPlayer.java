/*
 * Player abstraction whose callbacks carry no library types, so callers depend only on this
 * interface. OnPrepareListener declares no methods and carries no callback.
 */
package app.media.player;

public interface MediaPlayer {
    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener errorListener);

    void setOnBufferingListener(OnBufferingListener onBufferedBlock);

    void setOnPrepareListener(OnPrepareListener onPrepareListener);

    long getDuration();

    boolean isPlaying();

    void pause();

    void prepare();

    void release();

    void reset();

    void seekTo(long time);

    void setAudioStreamType(int streamType);

    void setDataSource(String path);

    void setLooping(boolean looping);

    void start();

    public interface OnCompletionListener {
        void onCompletion();
    }

    public interface OnErrorListener {
        boolean onError(int what, int extra);
    }

    public interface OnBufferingListener {
        void onBufferingEnd();

        void onBufferingStart();
    }

    public interface OnPrepareListener {
    }
}
