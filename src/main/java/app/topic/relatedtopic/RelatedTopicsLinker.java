/*
 * Links the topic page's related-topics view to the topic controller and the related-topics
 * component, adding nothing beyond what the base linker does.
 */
package app.topic.relatedtopic;

import com.lorvodex.matrix.v2.topic.relatedtopic.TopicRelatedTopicsView;

import app.framework.BaseLinker;

public final class RelatedTopicsLinker extends BaseLinker<TopicRelatedTopicsView, TopicController, RelatedTopicsLinker, RelatedTopicsBuilder.Component> {
    public RelatedTopicsLinker(TopicRelatedTopicsView topicRelatedTopicsView, TopicController topicController, RelatedTopicsBuilder.Component component) {
        // No state is held here; the view, controller and component are kept only by the base
        // linker.
        super(topicRelatedTopicsView, topicController, component);
    }
}
