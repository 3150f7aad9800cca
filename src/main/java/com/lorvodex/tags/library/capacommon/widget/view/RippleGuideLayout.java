/*
 * Stacks a full-size ripple view beneath a small centered dot and passes every ripple call
 * straight through to that ripple view. Each constructor runs init, which adds the ripple first
 * and the dot second, so the dot draws on top. Callers must run setupRippleAnimation before
 * startRipple, because the ripple view ignores start and stop until an animator exists.
 */
package com.lorvodex.tags.library.capacommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import com.lorvodex.tags.library.R;

import app.utils.display.DensityUtils;

public class RippleGuideLayout extends FrameLayout {
    public Context context;

    public RippleGuideLayout(Context context) {
        super(context);
        init(context);
    }

    public RippleGuideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RippleGuideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public RippleGuideView rippleView;
    public View mainView;

    /**
     * Builds both children; the add order decides the stacking, and the dot's 6 dp side is
     * converted to pixels before use.
     */
    public final void init(Context context) {
        this.context = context;
        rippleView = new RippleGuideView(this.context);
        mainView = new View(this.context);
        LayoutParams rippleLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        rippleView.setLayoutParams(rippleLp);
        addView(rippleView);
        LayoutParams mainLp = new LayoutParams(DensityUtils.dpToPx(6.0F), DensityUtils.dpToPx(6.0F));
        mainLp.gravity = Gravity.CENTER;
        mainView.setLayoutParams(mainLp);
        addView(mainView);
        mainView.setBackgroundResource(R.drawable.tags_tag_guide_point_bg);
    }

    public void setupRippleAnimation(int begin, int end) {
        rippleView.setupRippleAnimation(begin, end);
    }

    public void startRipple() {
        rippleView.startRipple();
    }

    public void setRippleCenter(int x, int y) {
        rippleView.setRippleCenter(x, y);
    }

    /**
     * Swaps the dot's layout params for a square of the given size, setting center gravity again
     * because new params start without it.
     */
    public void setMainView(int sizeDp) {

        LayoutParams mainLp = new LayoutParams(sizeDp, sizeDp);
        mainLp.gravity = Gravity.CENTER;
        mainView.setLayoutParams(mainLp);

    }
    public void setMainViewBg(int colorResId){
        mainView.setBackgroundResource(colorResId);

    }
    public void setRippleBg(int colorResId){
        // Passes a color resource id, which the ripple view resolves into its paint color.
        rippleView.setBackGroundColor(colorResId);

    }
    public void setRippleRadius(int radiusDp){
        // While an animation runs, the animator's next frame overwrites this radius.
        rippleView.setRippleRadius(radiusDp);

    }

    public void stopRipple() {
        rippleView.stopRipple();
    }
}
