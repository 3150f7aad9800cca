/*
 * Computes the screen's height-to-width ratio once at class load and provides static helpers built
 * on it and on ratio buckets. Two step functions turn a ratio into a fraction by bucketing its
 * inverse. A third swaps a value for a width-based fraction on tall screens, and a fourth scales a
 * dimension by a ratio capped at 16:9.
 */
package app.reactnative.video.touch;

import android.content.res.Resources;
import android.util.TypedValue;

import app.config.AspectSwitch;
import app.utils.display.DensityUtils;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.RangesKt;

final public class ScreenRatioUtil {
    /**
     * Height divided by width as returned by DensityUtils, set once in the static block; other
     * methods compare it against 16:9 (about 1.778).
     */
    public static final float aspectRatio;
    public static final ScreenRatioUtil INSTANCE = new ScreenRatioUtil();

    public final float getAspectRatio() {
        return aspectRatio;
    }

    // Picks a ratio from the bucket the inverse of the given ratio falls into.
    public static final float getBottomRatio(float ratio) {
        // Returns one minus the bucket value, with rectRatio = 1/ratio. Exactly 5:3, above 5:3,
        // negative or NaN give 1.0 and a result of 0. The range [4/3, 5/3) gives 0.55 and 0.45,
        // [1.25, 4/3) gives 0.56 and 0.44, and [0, 1.25) keeps 0.58 and 0.42.
        float one = 1;
        // A ratio of 0 makes this infinity, which lands in the 1.0 bucket; e.g. ratio 0.75 gives
        // 1.3333334 and a result of about 0.45.
        float rectRatio = one / ratio;
        float bottomRatio = 0.58f;
        int compare = rectRatio < 1.6666666f ? -1 : rectRatio == 1.6666666f ? 0 : 1;
        if (compare != 0) {
            if (rectRatio >= 1.3333334f && compare <= 0) {
                bottomRatio = 0.55f;
            } else if (rectRatio >= 1.25f && rectRatio <= 1.3333334f) {
                bottomRatio = 0.56f;
            } else if ((!(rectRatio >= 1.0f) || !(rectRatio <= 1.25f)) && (!(rectRatio >= 0.75f) || !(rectRatio <= 1.0f))
                    && (!(rectRatio >= 0.5625f) || !(rectRatio <= 0.75f)) && (!(rectRatio >= 0.0f) || !(rectRatio <= 0.5625f))) {
                // Reached only when rectRatio lies in none of the ranges from 0 to 1.25, which
                // also catches NaN; inside them the 0.58 default stands.
                bottomRatio = 1.0f;
            }
        } else {
            bottomRatio = 1.0f;
        }

       return one - bottomRatio;
    }

    // Picks a ratio from the bucket the inverse of the given ratio falls into.
    public static final float getSideRatio(float ratio) {
        // Same scheme with a 16:9 pivot. Exactly 16:9, above it, negative or NaN give 0.5 and a
        // result of 0.5. [4/3, 16/9) gives 0.52 and 0.48, [1, 4/3) gives 0.59 and 0.41, [0.75, 1)
        // gives 0.56 and 0.44, and [0, 0.75) keeps 0.55 and 0.45. For example, ratio 1 gives
        // rectRatio 1 and a result of about 0.41.
        float one = 1;
        float rectRatio = one / ratio;
        float sideRatio = 0.55f;
        int compare = rectRatio < 1.7777778f ? -1 : rectRatio == 1.7777778f ? 0 : 1;
        if (compare != 0) {
            if (rectRatio >= 1.3333334f && compare <= 0) {
                sideRatio = 0.52f;
            } else if (rectRatio >= 1.0f && rectRatio <= 1.3333334f) {
                sideRatio = 0.59f;
            } else if (rectRatio >= 0.75f && rectRatio <= 1.0f) {
                sideRatio = 0.56f;
            } else if ((!(rectRatio >= 0.5625f) || !(rectRatio <= 0.75f)) && (!(rectRatio >= 0.0f) || !(rectRatio <= 0.5625f))) {
                sideRatio = 0.5f;
            }
        } else {
            sideRatio = 0.5f;
        }

        return one - sideRatio;
    }

    // On screens taller than 16:9 a zero position yields the screen ratio minus a 44dp offset.
    public static final float getAdjustedHeight(float position, float velocity) {
        // The velocity argument is returned unchanged unless the stored ratio exceeds 16:9 and
        // position is exactly 0.
        float result = velocity;
        if (aspectRatio > 1.7777778f) {
            result = velocity;
            if (position == 0.0f) {
                float screenWidth = DensityUtils.getScreenWidth();
                float offsetDp = 44;
                Resources system = Resources.getSystem();
                Intrinsics.checkExpressionValueIsNotNull(system, "Resources.getSystem()");
                // 44dp is converted to pixels and truncated before subtracting; e.g. width 1080,
                // density 3 and height 2400 give (1080 - 132) / 2400 = 0.395.
                result = (screenWidth - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, offsetDp, system.getDisplayMetrics())) / DensityUtils.getScreenHeight();
            }
        }

        return result;
    }

    public static final int getScaledSize(int sourceDim, float aspectRatioConstraint) {
        // Ratios above 16:9 are capped at it; e.g. 1080 with 2.0 gives 1080 / 1.7777778 = 607.5,
        // truncated to 607.
        float ratioHeight = RangesKt.coerceAtMost(aspectRatioConstraint, 1.7777778f);
        // With AspectSwitch enabled the result is also capped at DensityUtils.getScreenHeight().
        // For a positive sourceDim, a constraint of 0 divides to infinity, which the int cast
        // turns into Integer.MAX_VALUE before that cap.
        if (AspectSwitch.isEnabled()) {
            int windowHeight = DensityUtils.getScreenHeight();
            int scaledSize = (int) (sourceDim / ratioHeight);
            if (windowHeight >= scaledSize) {
                return scaledSize;
            }
            return windowHeight;
        }
        return (int) (sourceDim / ratioHeight);
    }

    static {
        // Runs once at class load; the float cast makes this a float division, so e.g. 2400 / 1080
        // gives about 2.22, above the 16:9 threshold.
        aspectRatio = (float) DensityUtils.getScreenHeight() / DensityUtils.getScreenWidth();
    }
}
