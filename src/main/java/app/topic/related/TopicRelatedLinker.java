/*
 * Ties a TopicRelatedTopicsView, its RelatedTopicsController and the related-topics component
 * together by passing all three unchanged to BaseLinker. It declares no members of its own.
 */
package app.topic.related;

import com.lorvodex.matrix.v2.topic.relatedtopic.TopicRelatedTopicsView;

import app.framework.BaseLinker;

public final class TopicRelatedLinker extends BaseLinker<TopicRelatedTopicsView, RelatedTopicsController, TopicRelatedLinker, RelatedTopicsBuilder.RelatedTopicsComponent> {
    public TopicRelatedLinker(TopicRelatedTopicsView topicRelatedTopicsView, RelatedTopicsController relatedTopicsController, RelatedTopicsBuilder.RelatedTopicsComponent relatedTopicsComponent) {
        super(topicRelatedTopicsView, relatedTopicsController, relatedTopicsComponent);
    }
}
