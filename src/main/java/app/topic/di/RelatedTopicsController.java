package app.topic.di;

import com.lorvodex.matrix.v2.topic.relatedtopic.TopicRelatedTopicsView;

import app.framework.BaseLinker;
import p.z.c.n;

/**
 * Ties a TopicRelatedTopicsView to its TopicController and component. BaseLinker receives the
 * arguments before the checks that follow the super call.
 */
public final class RelatedTopicsController extends BaseLinker<TopicRelatedTopicsView, TopicController, RelatedTopicsController, RelatedTopicsBuilder.RelatedTopicsComponent> {
    public RelatedTopicsController(TopicRelatedTopicsView view, TopicController controller, RelatedTopicsBuilder.RelatedTopicsComponent component) {
        super(view, controller, component);
        n.b(view, "view");
        n.b(controller, "controller");
        n.b(component, "component");
    }
}
