/*
 * Links the topic header view, its controller and the component through BaseLinker. The superclass
 * constructor receives the arguments first, and each one is then checked for null, which fails
 * with an exception naming the view, controller or component parameter.
 */
package app.topic.header;

import com.lorvodex.matrix.v2.topic.content.header.TopicHeaderView;

import app.framework.BaseLinker;

import kotlin.jvm.internal.Intrinsics;

public final class TopicHeaderLinker extends BaseLinker<TopicHeaderView, TopicController, TopicHeaderLinker, TopicHeaderBuilder.TopicHeaderComponent> {
    public TopicHeaderLinker(TopicHeaderView topicHeaderView, TopicController topicController, TopicHeaderBuilder.TopicHeaderComponent topicHeaderComponent) {
        super(topicHeaderView, topicController, topicHeaderComponent);
        Intrinsics.checkParameterIsNotNull(topicHeaderView, "view");
        Intrinsics.checkParameterIsNotNull(topicController, "controller");
        Intrinsics.checkParameterIsNotNull(topicHeaderComponent, "component");
    }
}
