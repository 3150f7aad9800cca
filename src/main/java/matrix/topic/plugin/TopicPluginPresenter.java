/*
 * Presenter for the plugin view that adds no behaviour of its own; it only passes the view up and
 * rejects a null view.
 */
package matrix.topic.plugin;

import com.lorvodex.matrix.v2.topic.plugin.TopicPluginView;

import app.framework.BasePresenter2;

import kotlin.jvm.internal.Intrinsics;

public final class TopicPluginPresenter extends BasePresenter2<TopicPluginView> {
    public TopicPluginPresenter(TopicPluginView topicPluginView) {
        super(topicPluginView);
        Intrinsics.checkParameterIsNotNull(topicPluginView, "view");
    }
}
