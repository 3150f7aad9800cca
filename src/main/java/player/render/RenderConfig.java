/*
 * Mutable holder for how a video should be rendered: scale type, video size and rotation. The
 * setters return this so calls can be chained, and the filled object is what
 * RenderConfigListener.applyConfig receives. VideoSize is an immutable width/height pair compared
 * by value.
 */
package player.render;

import app.video.state.ScreenScale;

public final class RenderConfig {
    public ScreenScale scaleType = ScreenScale.SCREEN_SCALE_DEFAULT;
    /**
     * Null until setVideoSize is called.
     */
    public VideoSize videoSize;
    /**
     * Starts at -1 and no method here changes it, so getRotation returns -1 unless this public
     * field is written directly.
     */
    public int rotation = -1;

    public final int getRotation() {
        return this.rotation;
    }

    public final RenderConfig setScaleType(ScreenScale scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public final RenderConfig setVideoSize(VideoSize videoSize) {
        this.videoSize = videoSize;
        return this;
    }

    public final ScreenScale getScaleType() {
        return this.scaleType;
    }

    public final VideoSize getVideoSize() {
        return this.videoSize;
    }

    public static final class VideoSize {
        public final int height;
        public final int width;

        public VideoSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public final int getHeight() {
            return this.height;
        }

        public final int getWidth() {
            return this.width;
        }

        @Override
        public boolean equals(Object obj) {
            // The same reference returns true at once. Otherwise obj is equal only when it is a
            // VideoSize with the same width and height.
            if (this != obj) {
                if (obj instanceof VideoSize) {
                    VideoSize videoSize = (VideoSize) obj;
                    if (this.width == videoSize.width && this.height == videoSize.height) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Both sides feed the hash, so swapped sizes differ: 1920x1080 gives 1920*31+1080 =
            // 60600, while 1080x1920 gives 35400.
            return (this.width * 31) + this.height;
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("VideoSize(videoWidth=");
            stringBuilder.append(this.width);
            stringBuilder.append(", videoHeight=");
            stringBuilder.append(this.height);
            stringBuilder.append(")");
            return stringBuilder.toString();
        }
    }
}
