/*
 * Styles, starts and stops the breathing ripple on a RippleGuideLayout. The static methods all
 * delegate to one shared DEFAULT styler, which has no fields. Sizes are given in dp and converted
 * to pixels. applyStyle and initRipple set different geometry, so the later call wins for each
 * setting both of them touch.
 */
package capa.dynamic.tip.guide;

import com.lorvodex.tags.library.capacommon.widget.view.RippleGuideLayout;

import app.utils.display.DensityUtils;

import kotlin.jvm.internal.Intrinsics;

import app.utils.view.ViewUtils2;

public final class RippleGuideHelper {
    /**
     * One shared instance is enough because the styler only passes values through to the view it
     * is given.
     */
    public static final RippleGuideStyler DEFAULT = new RippleGuideStyler();

    public static final class RippleGuideStyler {
        public RippleGuideStyler() {
        }

        public final void startRipple(RippleGuideLayout breathingView) {
            if (breathingView != null) {
                breathingView.startRipple();
            }
        }

        public final void stopGuide(RippleGuideLayout breathingView) {
            if (breathingView != null) {
                breathingView.stopRipple();
            }
        }

        /**
         * Bit 2 of mask drops mainViewBg and bit 4 drops rippleBg. With mask 6, both become null
         * and only the geometry is applied.
         */
        public static /* synthetic */ void applyStyle$default(RippleGuideStyler rippleGuideStyler, RippleGuideLayout rippleGuideLayout, Integer mainViewBg, Integer rippleBg, int mask, Object handler) {
            if ((mask & 2) != 0) {
                mainViewBg = null;
            }
            if ((mask & 4) != 0) {
                rippleBg = null;
            }
            rippleGuideStyler.applyStyle(rippleGuideLayout, mainViewBg, rippleBg);
        }

        /**
         * Unlike the other styler methods, this one rejects a null view instead of skipping it. It
         * uses a 7.5 dp center and a 6 dp radius.
         */
        public final void applyStyle(RippleGuideLayout breathingView, Integer mainViewBg, Integer rippleBg) {
            Intrinsics.checkParameterIsNotNull(breathingView, "breathingView");
            breathingView.setupRippleAnimation(DensityUtils.dp2px(5.0F), DensityUtils.dp2px(7.5F));
            breathingView.setRippleCenter(DensityUtils.dp2px(7.5F), DensityUtils.dp2px(7.5F));
            breathingView.setRippleRadius(DensityUtils.dp2px(6.0F));
            breathingView.setMainView(DensityUtils.dp2px(5.0F));
            // A null color leaves the layout's current background as it is.
            if (mainViewBg != null) {
                breathingView.setMainViewBg(mainViewBg.intValue());
            }
            if (rippleBg != null) {
                breathingView.setRippleBg(rippleBg.intValue());
            }
        }

        /**
         * Each step is skipped when the view is null, so a null view makes the call do nothing. It
         * uses a 7 dp center, an 8 dp radius and a 6 dp main view.
         */
        public final void initRipple(RippleGuideLayout breathingView) {
            if (breathingView != null) {
                breathingView.setupRippleAnimation(DensityUtils.dp2px(5.0F), DensityUtils.dp2px(7.0F));
            }
            if (breathingView != null) {
                // The center is converted with the view's own context, unlike the other sizes,
                // which use DensityUtils.
                breathingView.setRippleCenter(ViewUtils2.dp2px(breathingView.getContext(), 7.0F), ViewUtils2.dp2px(breathingView.getContext(), 7.0F));
            }
            if (breathingView != null) {
                breathingView.setRippleRadius(DensityUtils.dp2px(8.0F));
            }
            if (breathingView != null) {
                breathingView.setMainView(DensityUtils.dp2px(6.0F));
            }
        }
    }

    /** The tag bubbles' breathing dot in its default style. */
    public static void applyStyle(RippleGuideLayout breathingView) {
        DEFAULT.applyStyle(breathingView, null, null);
    }

    /**
     * Applies the initRipple geometry, which differs from applyStyle's. Calling both means the one
     * called last sets the final radius and center.
     */
    public static void bindRipple(RippleGuideLayout breathingView) {
        DEFAULT.initRipple(breathingView);
    }

    public static void playRipple(RippleGuideLayout breathingView) {
        DEFAULT.startRipple(breathingView);
    }

    public static void stopRipple(RippleGuideLayout breathingView) {
        DEFAULT.stopGuide(breathingView);
    }
}
