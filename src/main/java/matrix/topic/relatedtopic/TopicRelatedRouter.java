/*
 * Linker that ties the related-topics view, controller and component together. It adds no children
 * or behaviour beyond the base linker.
 */
package matrix.topic.relatedtopic;

import com.lorvodex.matrix.v2.topic.relatedtopic.TopicRelatedTopicsView;

import app.framework.BaseLinker;

import kotlin.jvm.internal.Intrinsics;

public final class TopicRelatedRouter extends BaseLinker<TopicRelatedTopicsView, TopicRelatedTopicsController, TopicRelatedRouter, TopicRelatedTopicsBuilder.RelatedTopicsComponent> {
    /**
     * The base constructor gets the arguments before these null checks run.
     */
    public TopicRelatedRouter(TopicRelatedTopicsView topicRelatedTopicsView, TopicRelatedTopicsController topicRelatedTopicsController, TopicRelatedTopicsBuilder.RelatedTopicsComponent relatedTopicsComponent) {
        super(topicRelatedTopicsView, topicRelatedTopicsController, relatedTopicsComponent);
        Intrinsics.checkParameterIsNotNull(topicRelatedTopicsView, "view");
        Intrinsics.checkParameterIsNotNull(topicRelatedTopicsController, "controller");
        Intrinsics.checkParameterIsNotNull(relatedTopicsComponent, "component");
    }
}
