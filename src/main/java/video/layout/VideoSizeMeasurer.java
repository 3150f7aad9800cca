/*
 * Computes the pixel size a video surface should take inside the space a parent offers, and stores
 * it in measuredWidth and measuredHeight. Callers first set the video size, sample aspect ratio,
 * rotation and scale mode through the setters or public fields. They then call measure with the
 * parent's specs and read the getters. For rotations of 90 or 270 the two specs are swapped before
 * any math, so measuredWidth is sized against the incoming height spec. The branch taken depends
 * first on scale mode and then on the modes of the two specs.
 */
package video.layout;

import android.view.View;

import java.lang.ref.WeakReference;

public final class VideoSizeMeasurer {

    public int videoWidth;
    public int videoHeight;

    /**
     * Sample aspect ratio as numerator and denominator; it scales the frame aspect only when both
     * are positive.
     */
    public int sarNum;
    public int sarDen;

    /**
     * In degrees; only 90 and 270 change behaviour, by swapping the specs and, in modes 4 and 5,
     * inverting the fixed target shape.
     */
    public int rotation;
    /**
     * 3 copies the specs in every case; other values matter only when both specs are AT_MOST,
     * where 0 fits, 1 fills, 4 and 5 fit fixed 16:9 and 4:3 shapes, and anything else fits without
     * exceeding the video's pixel size.
     */
    public int scaleMode = 0;

    public int measuredWidth;
    public int measuredHeight;

    public VideoSizeMeasurer(View view) {
        new WeakReference<>(view);
    }

    public int getMeasuredHeight() {
        return measuredHeight;
    }

    public int getMeasuredWidth() {
        return measuredWidth;
    }

    public void measure(int widthMeasureSpec, int heightMeasureSpec) {

        int width;
        int height;
        int orgWidthMeasureSpec;
        int orgHeightMeasureSpec;

        if (rotation == 90 || rotation == 270) {
            orgWidthMeasureSpec = heightMeasureSpec;
            orgHeightMeasureSpec = widthMeasureSpec;
        } else {
            orgWidthMeasureSpec = widthMeasureSpec;
            orgHeightMeasureSpec = heightMeasureSpec;
        }

        // These values stay when the video size is not positive: View.getDefaultSize gives the
        // spec size under AT_MOST or EXACTLY, and the video dimension under UNSPECIFIED.
        width = View.getDefaultSize(videoWidth, orgWidthMeasureSpec);
        height = View.getDefaultSize(videoHeight, orgHeightMeasureSpec);

        // scale mode 3 takes the raw measure specs as the size
        if (scaleMode != 3) {
            if (videoWidth > 0 && videoHeight > 0) {

                int widthSpecMode = View.MeasureSpec.getMode(orgWidthMeasureSpec);
                int widthSpecSize = View.MeasureSpec.getSize(orgWidthMeasureSpec);
                int heightSpecMode = View.MeasureSpec.getMode(orgHeightMeasureSpec);
                int heightSpecSize = View.MeasureSpec.getSize(orgHeightMeasureSpec);

                if (widthSpecMode == View.MeasureSpec.AT_MOST &&
                        heightSpecMode == View.MeasureSpec.AT_MOST) {

                    float specAspectRatio = (float) widthSpecSize / (float) heightSpecSize;
                    float fit16_9_desiredAspect;

                    // Target width/height ratio: fixed for modes 4 and 5, otherwise the frame
                    // ratio times the sample aspect ratio; e.g. 720x576 with 16/15 gives 1.25 ×
                    // 16/15 ≈ 1.333.
                    switch (scaleMode) {
                        case 4:
                            fit16_9_desiredAspect = (rotation == 90 || rotation == 270) ? 9f / 16f : 16f / 9f;
                            break;
                        case 5:
                            fit16_9_desiredAspect = (rotation == 90 || rotation == 270) ? 3f / 4f : 4f / 3f;
                            break;
                        default:
                            fit16_9_desiredAspect = (float) videoWidth / (float) videoHeight;
                            if (sarNum > 0 && sarDen > 0) {
                                fit16_9_desiredAspect = fit16_9_desiredAspect * sarNum / sarDen;
                            }
                            break;
                    }
                    // True when the target is wider than the space, so width limits when fitting
                    // and height limits when filling.
                    boolean shouldBeWider = fit16_9_desiredAspect > specAspectRatio;

                    switch (scaleMode) {
                        // fit inside the available space
                        case 0: {
                            // Example: video 1920x1080 in AT_MOST 1080x1920 gives 1.778 > 0.5625,
                            // so width 1080 and height (int)(1080 / 1.778) = 607.
                            if (shouldBeWider) {
                                width = widthSpecSize;
                                height = (int) (width / fit16_9_desiredAspect);
                            } else {
                                height = heightSpecSize;
                                width = (int) (height * fit16_9_desiredAspect);
                            }
                            break;
                        }
                        // fill the available space, overflowing on one side
                        case 1: {
                            // The same input fills instead: height 1920 and width (int)(1920 ×
                            // 1.778) = 3413, wider than the spec.
                            if (shouldBeWider) {
                                height = heightSpecSize;
                                width = (int) (height * fit16_9_desiredAspect);
                            } else {
                                width = widthSpecSize;
                                height = (int) (width / fit16_9_desiredAspect);
                            }
                            break;
                        }
                        case 4:
                        case 5: {
                            if (shouldBeWider) {
                                width = widthSpecSize;
                                height = (int) (width / fit16_9_desiredAspect);
                            } else {
                                height = heightSpecSize;
                                width = (int) (height * fit16_9_desiredAspect);
                            }
                            break;
                        }
                        // fit inside without growing past the video size
                        default: {
                            // Like mode 0, but the limiting side is first capped at the video's
                            // own dimension, so a small video is not enlarged.
                            if (shouldBeWider) {
                                width = Math.min(videoWidth, widthSpecSize);
                                height = (int) (width / fit16_9_desiredAspect);
                            } else {
                                height = Math.min(videoHeight, heightSpecSize);
                                width = (int) (height * fit16_9_desiredAspect);
                            }
                            break;
                        }
                    }
                } else if (widthSpecMode == View.MeasureSpec.EXACTLY &&
                        heightSpecMode == View.MeasureSpec.EXACTLY) {

                    // Cross-multiplying compares aspects without division and keeps the whole
                    // frame inside the box; e.g. 1920x1080 in 1000x1000 gives width 1000 and
                    // height 1080 × 1000 / 1920 = 562.
                    if (videoWidth * heightSpecSize < widthSpecSize * videoHeight) {
                        width = videoWidth * heightSpecSize / videoHeight;
                        height = heightSpecSize;
                    } else if (videoWidth * heightSpecSize > widthSpecSize * videoHeight) {
                        width = widthSpecSize;
                        height = videoHeight * widthSpecSize / videoWidth;
                    } else {
                        width = widthSpecSize;
                        height = heightSpecSize;
                    }
                } else if (widthSpecMode == View.MeasureSpec.EXACTLY) {
                    width = widthSpecSize;
                    height = videoHeight * width / videoWidth;
                    if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                        width = widthSpecSize;
                        height = heightSpecSize;
                    }
                } else if (heightSpecMode == View.MeasureSpec.EXACTLY) {
                    height = heightSpecSize;
                    width = videoWidth * height / videoHeight;
                    if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                        width = widthSpecSize;
                        height = heightSpecSize;
                    }
                } else {
                    // Neither side exact: start at the video size and shrink, keeping aspect, for
                    // each AT_MOST side it exceeds; the width check runs second and can shrink the
                    // height again.
                    width = videoWidth;
                    height = videoHeight;
                    if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                        height = heightSpecSize;
                        width = videoWidth * height / videoHeight;
                    }
                    if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                        width = widthSpecSize;
                        height = videoHeight * width / videoWidth;
                    }
                }
            }
        } else {
            width = orgWidthMeasureSpec;
            height = orgHeightMeasureSpec;
        }

        measuredWidth = width;
        measuredHeight = height;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setSampleAspectRatio(int num, int den) {
        this.sarNum = num;
        this.sarDen = den;
    }

    public void setVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
    }

    public void setScaleMode(int scaleMode) {
        this.scaleMode = scaleMode;
    }
}
