/*
 * Links the related-topics view, its controller and the component through BaseLinker.
 */
package app.topic.di;

import com.lorvodex.matrix.v2.topic.relatedtopic.TopicRelatedTopicsView;

import app.framework.BaseLinker;
import kotlin.jvm.internal.Intrinsics;

public final class RelatedTopicsLinker extends BaseLinker<TopicRelatedTopicsView, TopicController, RelatedTopicsLinker, RelatedTopicsBuilder.RelatedTopicsComponent> {
    public RelatedTopicsLinker(TopicRelatedTopicsView view, TopicController controller, RelatedTopicsBuilder.RelatedTopicsComponent component) {
        super(view, controller, component);
        // These checks run only after the base constructor has already received the arguments, so
        // a null view, controller or component throws an IllegalArgumentException here, after
        // super.
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(controller, "controller");
        Intrinsics.checkParameterIsNotNull(component, "component");
    }
}
