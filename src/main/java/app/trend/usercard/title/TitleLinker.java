/*
 * Ties the title view, its controller and the component that injects it together through the base
 * linker, adding no behaviour of its own.
 */
package app.trend.usercard.title;

import app.framework.BaseLinker;
import app.trend.usercard.title.TrendTitleBuilder.TrendTitleComponent;
import com.lorvodex.matrix.v2.trend.itembinder.usercard.title.TrendTitleView;

public final class TitleLinker extends BaseLinker<TrendTitleView, TitleController, TitleLinker, TrendTitleComponent> {

    public TitleLinker(TrendTitleView view, TitleController controller, TrendTitleComponent trendTitleComponent) {
        super(view, controller, trendTitleComponent);
    }
}
