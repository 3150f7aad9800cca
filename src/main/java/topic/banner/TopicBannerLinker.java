/*
 * Ties the banner view, its controller and the injection component together by handing all three
 * to BaseLinker unchanged.
 */
package topic.banner;

import com.lorvodex.matrix.v2.topic.banner.TopicBannerView;

import app.framework.BaseLinker;

public final class TopicBannerLinker extends BaseLinker<TopicBannerView, TopicController, TopicBannerLinker, TopicBannerBuilder.TopicBannerSubcomponent> {

    public TopicBannerLinker(TopicBannerView view, TopicController controller, TopicBannerBuilder.TopicBannerSubcomponent component) {
        super(view, controller, component);
    }
}
