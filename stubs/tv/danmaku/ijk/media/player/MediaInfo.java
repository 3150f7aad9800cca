package tv.danmaku.ijk.media.player;

/** Stand-in for ijkplayer's media info: the stream metadata read from the file. */
public class MediaInfo {
    public IjkMediaMeta mMeta;
    public String mVideoDecoder;
    public String mVideoDecoderImpl;
}
