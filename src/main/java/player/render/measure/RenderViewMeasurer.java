/*
 * Turns parent measure specs into a width/height pair, given the video's scale type, rotation and
 * size.
 */
package player.render.measure;

import app.video.state.ScreenScale;

public interface RenderViewMeasurer {
    int[] measure(int widthMeasureSpec, int heightMeasureSpec);

    void setScaleType(ScreenScale scaleType);

    void setVideoRotation(int rotation);

    void setVideoSize(int w, int h);
}
