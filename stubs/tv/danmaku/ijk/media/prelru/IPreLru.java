package tv.danmaku.ijk.media.prelru;

/** Stand-in for ijkplayer's pre-cache loader interface (the native player is not served): its completion callback. */
public interface IPreLru {
    interface OnCompletionListener {
        void onCompletion(IPreLru lru);
    }
}
