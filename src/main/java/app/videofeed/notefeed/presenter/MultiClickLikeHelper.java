/*
 * Plays a Lottie like animation where the user taps, as a short-lived view added to a FrameLayout.
 * State lives in static fields shared by all calls. The last accepted tap time debounces rapid
 * taps, and the last tap point lets nearby repeats be nudged apart. Sizes are computed once from
 * the screen's shorter side. Each accepted call adds one view, loads a composition from a URL or a
 * bundled raw resource, plays it on load, and removes the view when it ends or the load fails.
 */
package app.videofeed.notefeed.presenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvodex.matrix.R;

import app.common.notch.NotchHelper;
import app.utils.display.DensityUtils;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieTask;
import kotlin.jvm.internal.Intrinsics;

public final class MultiClickLikeHelper {
    public static final int iconOffset;
    public static final int iconRadius;
    public static final int iconSize;
    public static final MultiClickLikeHelper INSTANCE = new MultiClickLikeHelper();
    public static long lastTapTime;
    public static PointF lastTapPoint;
    public static final int minScreenSize;
    public static final float tapRadius;
    public static final String TAG = "VideoEngageMultiClickLikeHelper";

    public static final class CompositionResultListener<T> implements LottieListener<LottieComposition> {
        public final LottieAnimationView view;

        public CompositionResultListener(LottieAnimationView view) {
            this.view = view;
        }

        @Override
        public final void onResult(LottieComposition composition) {
            // Cancelling first stops anything already playing before the new composition is set
            // and started.
            this.view.cancelAnimation();
            this.view.setComposition(composition);
            this.view.playAnimation();
        }
    }

    public static final class RemoveViewOnEndListener extends AnimatorListenerAdapter {
        public final LottieAnimationView view;
        public final FrameLayout parentLayout;

        public RemoveViewOnEndListener(LottieAnimationView view, FrameLayout parentLayout, float isXiaomiHeart, PointF currTapPoint) {
            this.view = view;
            this.parentLayout = parentLayout;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Removes the like view once its animation finishes, so each tap's view lasts for one
            // play.
            this.parentLayout.removeView(this.view);
        }
    }

    static {
        minScreenSize = Math.min(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight());
        DensityUtils.getScreenHeight();
        Resources system = Resources.getSystem();
        Intrinsics.checkExpressionValueIsNotNull(system, "Resources.getSystem()");
        // 10dp in pixels
        tapRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) 10, system.getDisplayMetrics());
        // Sizes derive from the shorter screen side: for a 1080 by 2340 pixel screen, iconSize is
        // 540, iconRadius 270 and iconOffset 405.
        iconSize = minScreenSize / 2;
        iconRadius = iconSize / 2;
        iconOffset = (int) (((float) iconSize) * 0.75f);
        lastTapPoint = new PointF();
    }

    public final void showLike(float xRaw, float yRaw, float isXiaomiHeart, Context context, FrameLayout parentLayout, String animationUrl) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(parentLayout, "parentLayout");
        // Taps less than 400 ms after the last accepted one are dropped. lastTapTime is only
        // updated for accepted taps, so during rapid tapping at most one tap per 400 ms gets
        // through.
        if (System.currentTimeMillis() - lastTapTime < 400) {
            return;
        }
        lastTapTime = System.currentTimeMillis();
        PointF currTapPoint = new PointF(xRaw, yRaw);
        // A tap too close to the previous one is moved by tapRadius in a random direction
        if ((float) Math.pow((double) (currTapPoint.x - lastTapPoint.x), (double) 2) + (float) Math.pow((double) (currTapPoint.y - lastTapPoint.y), (double) 2) < (float) Math.pow((double) tapRadius, (double) 2)) {
            double angle = Math.toRadians(Math.random() * 360.0d);
            // Each offset is truncated to an int; at density 3, tapRadius is 30 px, so an angle of
            // 45 degrees moves the point by 21 px on each axis.
            currTapPoint.set(currTapPoint.x + ((int) (((double) tapRadius) * Math.cos(angle))), currTapPoint.y + ((int) (((double) tapRadius) * Math.sin(angle))));
        }
        // The raw tap, not the shifted point, is stored, so the next comparison is against where
        // the user actually tapped.
        lastTapPoint.set(xRaw, yRaw);
        LottieAnimationView view = new LottieAnimationView(context);
        view.addAnimatorListener(new RemoveViewOnEndListener(view, parentLayout, isXiaomiHeart, currTapPoint));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(iconSize, iconSize);
        int screenWidth = DensityUtils.getScreenWidth();
        int notchHeight = 0;
        int i = 0;
        // A nonzero isXiaomiHeart adds the notch height to the width used for the midpoint and the
        // end margin.
        if (isXiaomiHeart != 0.0f) {
            NotchHelper notchHelper = NotchHelper.INSTANCE;
            Context context2 = parentLayout.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context2, "parentLayout.context");
            notchHeight = notchHelper.getNotchHeight(context2);
        }
        int totalWidth = screenWidth + notchHeight;
        // The view's top sits iconOffset above the tap, so with iconOffset 405 a tap at y 1000
        // gives topMargin 595.
        layoutParams.topMargin = (int) (currTapPoint.y - ((float) iconOffset));
        // Taps right of the midpoint are placed by end margin, the others by start margin. With
        // totalWidth 1080 and iconRadius 270, a tap at x 800 gives marginEnd 10, and one at x 300
        // gives marginStart 30.
        if (currTapPoint.x > ((float) (totalWidth / 2))) {
            layoutParams.gravity = 8388613;
            layoutParams.setMarginEnd((int) (((float) totalWidth) - currTapPoint.x - iconRadius));
        } else {
            layoutParams.setMarginStart((int) (currTapPoint.x - iconRadius));
        }
        parentLayout.addView(view, layoutParams);
        // A null or empty animationUrl falls back to the bundled raw animation. TAG keys the raw
        // load; a remote load is keyed by its animationUrl.
        if (animationUrl != null) {
            if (animationUrl.length() == 0) {
                i = 1;
            }
        } else {
            i = 1;
        }
        LottieTask task;
        if (i == 0) {
            task = LottieCompositionFactory.fromUrl(context, animationUrl, animationUrl);
        } else {
            task = LottieCompositionFactory.fromRawRes(context, R.raw.matrix_video_double_tap_like_animation_lottie, TAG);
        }
        task.addListener(new CompositionResultListener<>(view));
        task.addFailureListener(new LottieListener<Throwable>() {
            @Override
            public void onResult(Throwable result) {
                // A failed load removes the view, since no animation will run to trigger the end
                // listener.
                parentLayout.removeView(view);
            }
        });
    }
}
