package app.topic.toolbar;

import app.framework.BaseLinker;
import com.lorvodex.matrix.v2.topic.content.toolbar.TopicToolBarView;

import p.z.c.n;

/**
 * Links the toolbar view, its TopicController and the component. It declares no fields of its own
 * beyond what BaseLinker holds.
 */
public final class TopicToolBarController extends BaseLinker<TopicToolBarView, TopicController, TopicToolBarController, TopicToolBarBuilder.TopicToolBarComponent> {
    public TopicToolBarController(TopicToolBarView view, TopicController controller, TopicToolBarBuilder.TopicToolBarComponent component) {
        super(view, controller, component);
        n.b(view, "view");
        n.b(controller, "controller");
        n.b(component, "component");
    }
}
