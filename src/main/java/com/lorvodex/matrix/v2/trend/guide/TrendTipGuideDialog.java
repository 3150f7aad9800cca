/*
 * Shows the trend tip guide as a dialog styled with the trend guide theme. It builds its content
 * linker from a stored parent dependency and the hosting activity.
 */
package com.lorvodex.matrix.v2.trend.guide;

import android.view.ViewGroup;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.v2.base.MatrixDialog;

import app.framework.BaseLinker;
import app.matrix.trend.guide.tip.TrendTipGuideBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class TrendTipGuideDialog extends MatrixDialog {
    public final XhsActivity activity;
    public final TrendTipGuideBuilder.TrendTipGuideDependency parentComponent;

    public TrendTipGuideDialog(XhsActivity xhsActivity, TrendTipGuideBuilder.TrendTipGuideDependency trendTipGuideDependency) {
        super(xhsActivity, com.lorvodex.matrix.R.style.TrendGuideDialog);
        Intrinsics.checkParameterIsNotNull(xhsActivity, "activity");
        Intrinsics.checkParameterIsNotNull(trendTipGuideDependency, "parentComponent");
        this.activity = xhsActivity;
        this.parentComponent = trendTipGuideDependency;
    }

    @Override // com.lorvodex.matrix.v2.base.MatrixDialog
    public BaseLinker<?, ?, ?, ?> createLinker(ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parentViewGroup");
        TrendTipGuideBuilder trendTipGuideBuilder = new TrendTipGuideBuilder(this.parentComponent);
        XhsActivity xhsActivity = this.activity;
        return trendTipGuideBuilder.build(this, xhsActivity, viewGroup);
    }
}
