/*
 * Links a HotTopicView, its HotWordController and the hot topic component through BaseLinker, and
 * adds nothing of its own.
 */
package app.trend.hottopic;

import com.lorvodex.matrix.v2.trend.hot.HotTopicView;

import app.framework.BaseLinker;
import app.trend.hottopic.TrendHotTopicBuilder.HotTopicComponent;

public final class HotWordRouter extends BaseLinker<HotTopicView, HotWordController, HotWordRouter, HotTopicComponent> {
    public HotWordRouter(HotTopicView hotTopicView, HotWordController hotWordController, HotTopicComponent component) {
        super(hotTopicView, hotWordController, component);
    }
}
