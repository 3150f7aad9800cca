/*
 * Ties the related-topics view, its controller and the Dagger component together through
 * BaseLinker. The constructor only adds Kotlin null checks after the base call.
 */
package topic.relatedtopic;

import com.lorvodex.matrix.v2.topic.relatedtopic.TopicRelatedTopicsView;

import app.framework.BaseLinker;

import kotlin.jvm.internal.Intrinsics;

public final class TopicRelatedLinker extends BaseLinker<TopicRelatedTopicsView,
        TopicRelatedTopicsController,
        TopicRelatedLinker,
        TopicRelatedTopicsBuilder.TopicRelatedTopicsComponent> {

    public TopicRelatedLinker(TopicRelatedTopicsView view, TopicRelatedTopicsController controller, TopicRelatedTopicsBuilder.TopicRelatedTopicsComponent component) {
        super(view, controller, component);
        // These checks run after super(), so a null argument has already been handed to BaseLinker
        // before one of them throws.
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(controller, "controller");
        Intrinsics.checkParameterIsNotNull(component, "component");
    }
}
