/*
 * Re-enables the like animation view when its animation ends, which undoes the disable NoteBinder
 * applies before playing the like animation, so the view takes no taps while the animation runs.
 */
package feed.goods.card.binder;

import android.animation.Animator;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

import app.core.matrix.common.anim.AnimatorEndAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class LikeAnimationListener extends AnimatorEndAdapter {
    public final LottieAnimationView $view;

    public LikeAnimationListener(LottieAnimationView lottieAnimationView) {
        this.$view = lottieAnimationView;
    }

    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
        ((ImageView) this.$view).setEnabled(true);
    }
}
