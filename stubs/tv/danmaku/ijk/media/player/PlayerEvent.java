package tv.danmaku.ijk.media.player;

/** Stand-in for ijkplayer's event details: when an event happened, the TCP connections so far, a seek target. */
public class PlayerEvent {
    public long time = System.currentTimeMillis();
    public long tcpCount;
    public long mseekPos;
}
