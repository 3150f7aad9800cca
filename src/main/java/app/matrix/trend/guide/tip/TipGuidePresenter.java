/*
 * Wraps the trend tip guide view. showTip places the view at an anchor using a notch value
 * computed from the activity, then recolours the status bar. hideTip resets the status bar colour.
 * getViewClicks exposes the view's click subject for the controller to subscribe to.
 */
package app.matrix.trend.guide.tip;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.v2.trend.guide.TrendTipGuideView;
import com.lorvodex.matrix.v2.trend.guide.TrendTipGuideView.ClickArea;

import app.common.notch.NotchHelper;
import ui.statusbar.StatusBarUtils;

import kotlin.jvm.internal.Intrinsics;
import app.framework.BasePresenter2;

public final class TipGuidePresenter extends BasePresenter2<TrendTipGuideView> {
    public TipGuidePresenter(TrendTipGuideView trendTipGuideView) {
        super(trendTipGuideView);
    }

    /**
     * The colour is set and then refreshStatusBar is called on the same activity. hideTip repeats
     * that same pair, so both the show path and the hide path end with a refreshed status bar.
     */
    public final void showTip(View view, XhsActivity xhsActivity) {
        Intrinsics.checkParameterIsNotNull(view, "anchorView");
        Intrinsics.checkParameterIsNotNull(xhsActivity, "activity");
        ((TrendTipGuideView) getView()).showAtAnchor(view, NotchHelper.compute(xhsActivity));
        StatusBarUtils.INSTANCE.setStatusBarColor(xhsActivity, ContextCompat.getColor(xhsActivity, com.lorvodex.xhstheme.R.color.xhsTheme_colorBlack_alpha_40));
        StatusBarUtils.INSTANCE.refreshStatusBar(xhsActivity);
    }

    public final void hideTip(XhsActivity xhsActivity) {
        Intrinsics.checkParameterIsNotNull(xhsActivity, "activity");
        StatusBarUtils.INSTANCE.setStatusBarColor(xhsActivity, -1);
        StatusBarUtils.INSTANCE.refreshStatusBar(xhsActivity);
    }

    /**
     * Delegates to the view on every call. The controller calls it once, in bindViewClicks, to
     * subscribe.
     */
    public final io.reactivex.subjects.PublishSubject<ClickArea> getViewClicks() {
        return ((TrendTipGuideView) getView()).getViewClicks();
    }
}
