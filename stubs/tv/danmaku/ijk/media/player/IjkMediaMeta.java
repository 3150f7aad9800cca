package tv.danmaku.ijk.media.player;

/** Stand-in for ijkplayer's stream metadata: the video stream's size and frame rate as the file gives them. */
public class IjkMediaMeta {
    public IjkStreamMeta mVideoStream;

    public static class IjkStreamMeta {
        public int mWidth;
        public int mHeight;
        public int mFpsNum;
        public int mFpsDen;

        public String getResolutionInline() {
            return mWidth > 0 && mHeight > 0 ? mWidth + " x " + mHeight : null;
        }
    }
}
