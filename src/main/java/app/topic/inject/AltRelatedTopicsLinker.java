/*
 * Ties a TopicRelatedTopicsView, a TopicController and the related-topics component together by
 * handing all three to BaseLinker.
 */
package app.topic.inject;

import com.lorvodex.matrix.v2.topic.relatedtopic.TopicRelatedTopicsView;

import app.framework.BaseLinker;

import kotlin.jvm.internal.Intrinsics;

public final class AltRelatedTopicsLinker extends BaseLinker<TopicRelatedTopicsView, TopicController, AltRelatedTopicsLinker, AltRelatedTopicsBuilder.AltRelatedTopicsComponent> {
    public AltRelatedTopicsLinker(TopicRelatedTopicsView topicRelatedTopicsView, TopicController topicController, AltRelatedTopicsBuilder.AltRelatedTopicsComponent altRelatedTopicsComponent) {
        super(topicRelatedTopicsView, topicController, altRelatedTopicsComponent);
        // These checks run after super, which Java requires to come first, so a null argument
        // reaches BaseLinker's constructor before it is rejected here.
        Intrinsics.checkParameterIsNotNull(topicRelatedTopicsView, "view");
        Intrinsics.checkParameterIsNotNull(topicController, "controller");
        Intrinsics.checkParameterIsNotNull(altRelatedTopicsComponent, "component");
    }
}
