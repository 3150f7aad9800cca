/*
 * Links the toolbar view, its controller and the component by handing them to BaseLinker. The null
 * checks run after the super call, so a null argument is reported only once the base constructor
 * has returned.
 */
package app.topic.toolbar;

import app.framework.BaseLinker;
import com.lorvodex.matrix.v2.topic.content.toolbar.TopicToolBarView;

import kotlin.jvm.internal.Intrinsics;

public final class TopicToolBarLinker extends BaseLinker<TopicToolBarView, TopicController, TopicToolBarLinker, TopicToolBarBuilder.TopicToolBarComponent> {
    public TopicToolBarLinker(TopicToolBarView view, TopicController controller, TopicToolBarBuilder.TopicToolBarComponent component) {
        super(view, controller, component);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(controller, "controller");
        Intrinsics.checkParameterIsNotNull(component, "component");
    }
}
