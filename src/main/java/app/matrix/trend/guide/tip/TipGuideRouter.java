/*
 * Links the tip guide view, its controller and the component through BaseLinker. It adds no
 * behaviour of its own and passes the three collaborators straight to the superclass constructor.
 */
package app.matrix.trend.guide.tip;

import com.lorvodex.matrix.v2.trend.guide.TrendTipGuideView;

import app.framework.BaseLinker;

public final class TipGuideRouter extends BaseLinker<TrendTipGuideView, TipGuideController, TipGuideRouter, TrendTipGuideBuilder.TrendTipGuideComponent> {
    public TipGuideRouter(TrendTipGuideView trendTipGuideView, TipGuideController tipGuideController, TrendTipGuideBuilder.TrendTipGuideComponent component) {
        super(trendTipGuideView, tipGuideController, component);
    }
}
