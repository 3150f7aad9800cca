/*
 * Computes the size of a video render view from the parent's measure specs and the video's width,
 * height, rotation and scale type, all stored earlier through the setters. The setters only store
 * values, so they must run before measure to have any effect. measure swaps the specs for
 * rotations of 90 or 270, takes each side's default size, then picks a width and height according
 * to the scale type. It returns them as {width, height}.
 */
package player.render.measure;

import android.view.View;
import android.view.View.MeasureSpec;

import app.video.state.ScreenScale;

public final class ScaledMeasurer implements RenderViewMeasurer {
    public int rotation;
    public ScreenScale scaleType = ScreenScale.SCREEN_SCALE_DEFAULT;
    public int videoHeight;
    public int videoWidth;

    @Override
    public void setScaleType(ScreenScale scaleType) {
        this.scaleType = scaleType;
    }

    @Override
    public void setVideoRotation(int rotation) {
        this.rotation = rotation;
    }

    @Override
    public void setVideoSize(int w, int h) {
        this.videoWidth = w;
        this.videoHeight = h;
    }

    @Override
    public int[] measure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMeasureSpec1 = widthMeasureSpec;
        int heightMeasureSpec1 = heightMeasureSpec;
        // A video rotated by a quarter turn swaps the width and height specs.
        if (this.rotation == 90 || this.rotation == 270) {
            int temp = widthMeasureSpec1;
            widthMeasureSpec1 = heightMeasureSpec1;
            heightMeasureSpec1 = temp;
        }
        // getDefaultSize returns the spec size in AT_MOST and EXACTLY modes, and the video
        // dimension when the spec is UNSPECIFIED.
        int tw = View.getDefaultSize(this.videoWidth, widthMeasureSpec1);
        int th = View.getDefaultSize(this.videoHeight, heightMeasureSpec1);
        int w;
        int h;
        switch (this.scaleType) {
            // Ignores the specs entirely, so the result can be larger than the parent allows.
            case SCREEN_SCALE_ORIGINAL:
                w = this.videoWidth;
                h = this.videoHeight;
                break;
            case SCREEN_SCALE_MATCH_PARENT:
                w = tw;
                h = th;
                break;
            // Covers the whole area and crops the overflow. Video 1920x1080 in 1000x1000:
            // 1920*1000 > 1000*1080, so w = 1920000/1080 = 1777 and h = 1000. If the video size is
            // unknown, the full area tw by th is used.
            case SCREEN_SCALE_CENTER_CROP:
                w = tw;
                h = th;
                if (this.videoWidth > 0 && this.videoHeight > 0) {
                    if (this.videoWidth * th > tw * this.videoHeight) {
                        w = (this.videoWidth * th) / this.videoHeight;
                        h = th;
                        break;
                    } else {
                        w = tw;
                        h = (this.videoHeight * tw) / this.videoWidth;
                        break;
                    }
                }
                break;
            // Integer division rounds the unit down first. With tw 1000, h2 = 62*9 = 558. If th is
            // 600, which is above 558, the result is 1000x558; otherwise the height limits the
            // size and w = (th/9)*16.
            case SCREEN_SCALE_16_9:
                int h2 = (tw / 16) * 9;
                if (th <= h2) {
                    w = (th / 9) * 16;
                    h = th;
                    break;
                } else {
                    w = tw;
                    h = h2;
                    break;
                }
            // Same shape as 16:9, using 4:3 units. With tw 1000 and th 600: h3 = 250*3 = 750, and
            // th <= 750, so w = 200*4 = 800 and h = 600.
            case SCREEN_SCALE_4_3:
                int h3 = (tw / 4) * 3;
                if (th <= h3) {
                    w = (th / 3) * 4;
                    h = th;
                    break;
                } else {
                    w = tw;
                    h = h3;
                    break;
                }
            // Keeps the video's aspect ratio within the specs. In Android's MeasureSpec,
            // 1073741824 is EXACTLY and Integer.MIN_VALUE is AT_MOST.
            default:
                w = tw;
                h = th;
                if (this.videoWidth > 0 && this.videoHeight > 0) {
                    int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec1);
                    int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec1);
                    int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec1);
                    int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec1);
                    // Both sides exact: the side that limits first wins. Video 1920x1080 in exact
                    // 1000x1000: 1920*1000 > 1000*1080, so h = 1080000/1920 = 562 and w = 1000.
                    if (widthSpecMode == 1073741824 && heightSpecMode == 1073741824) {
                        if (this.videoWidth * heightSpecSize < widthSpecSize * this.videoHeight) {
                            w = (this.videoWidth * heightSpecSize) / this.videoHeight;
                            h = heightSpecSize;
                        } else if (this.videoWidth * heightSpecSize > widthSpecSize * this.videoHeight) {
                            h = (this.videoHeight * widthSpecSize) / this.videoWidth;
                            w = widthSpecSize;
                        } else {
                            w = widthSpecSize;
                            h = heightSpecSize;
                        }
                    } else if (widthSpecMode == 1073741824) {
                        // Width exact: the height follows the ratio. If that height is above an
                        // AT_MOST height, both sides take the spec sizes.
                        h = (this.videoHeight * widthSpecSize) / this.videoWidth;
                        if (heightSpecMode == Integer.MIN_VALUE && h > heightSpecSize) {
                            w = widthSpecSize;
                            h = heightSpecSize;
                        } else {
                            w = widthSpecSize;
                        }
                    } else if (heightSpecMode == 1073741824) {
                        // Height exact: the width follows the ratio. If that width is above an
                        // AT_MOST width, both sides take the spec sizes.
                        w = (this.videoWidth * heightSpecSize) / this.videoHeight;
                        if (widthSpecMode != Integer.MIN_VALUE || w <= widthSpecSize) {
                            h = heightSpecSize;
                        } else {
                            w = widthSpecSize;
                            h = heightSpecSize;
                        }
                    } else {
                        // Neither side exact: starts from the video size, shrinks to fit an
                        // AT_MOST height keeping the ratio, then shrinks again for an AT_MOST
                        // width. 1920x1080 under at-most 800x800 becomes 1422x800, then 800x450.
                        int width = this.videoWidth;
                        h = this.videoHeight;
                        if (heightSpecMode == Integer.MIN_VALUE && h > heightSpecSize) {
                            w = (width * heightSpecSize) / this.videoHeight;
                            h = heightSpecSize;
                        } else {
                            w = width;
                        }
                        if (widthSpecMode == Integer.MIN_VALUE && w > widthSpecSize) {
                            h = (this.videoHeight * widthSpecSize) / this.videoWidth;
                            w = widthSpecSize;
                        }
                    }
                } else {
                    // If the video size is unknown, the default sizes tw and th are returned
                    // unchanged.
                    return new int[]{w, h};
                }
                break;
        }
        return new int[]{w, h};
    }
}
