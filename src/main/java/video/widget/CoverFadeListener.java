/*
 * Animation callback that, once the cover's fade-out ends, hides the cover and restores full
 * opacity so it is opaque when next shown.
 */
package video.widget;

import android.animation.Animator;

import com.facebook.drawee.view.SimpleDraweeView;

import app.utils.view.ViewUtils2;

public final class CoverFadeListener implements Animator.AnimatorListener {
    public final SimpleDraweeView cover;
    public final VideoWidgetBinder binder;

    public CoverFadeListener(SimpleDraweeView simpleDraweeView, VideoWidgetBinder videoWidgetBinder) {
        this.cover = simpleDraweeView;
        this.binder = videoWidgetBinder;
    }

    public void onAnimationEnd(Animator animator) {
        ViewUtils2.hide(this.cover);
        this.cover.setAlpha(1.0f);
        // Lets the binder's updateCover start a new fade; only the end callback here resets this
        // flag.
        this.binder.coverHiding = false;
    }

    public void onAnimationStart(Animator animator) {
    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationRepeat(Animator animator) {
    }
}
