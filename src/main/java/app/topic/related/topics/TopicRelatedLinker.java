/*
 * Ties a TopicRelatedTopicsView, its RelatedTopicsController and the RelatedTopicsComponent
 * together by passing all three to BaseLinker; the linker adds no behaviour of its own.
 */
package app.topic.related.topics;

import com.lorvodex.matrix.v2.topic.relatedtopic.TopicRelatedTopicsView;

import app.framework.BaseLinker;

import kotlin.jvm.internal.Intrinsics;

public final class TopicRelatedLinker extends BaseLinker<TopicRelatedTopicsView, RelatedTopicsController, TopicRelatedLinker, RelatedTopicsBuilder.RelatedTopicsComponent> {

    public TopicRelatedLinker(TopicRelatedTopicsView topicRelatedTopicsView, RelatedTopicsController relatedTopicsController, RelatedTopicsBuilder.RelatedTopicsComponent component) {
        super(topicRelatedTopicsView, relatedTopicsController, component);
        // The null checks run after super, so BaseLinker receives the arguments before a null one
        // is rejected.
        Intrinsics.checkParameterIsNotNull(topicRelatedTopicsView, "view");
        Intrinsics.checkParameterIsNotNull(relatedTopicsController, "controller");
        Intrinsics.checkParameterIsNotNull(component, "component");
    }
}
