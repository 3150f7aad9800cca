package trend.tag.detail;

import com.lorvodex.matrix.v2.trend.itembinder.tag.TagTopView;

import app.framework.BaseLinker;
import p.z.c.Intrinsics;

/**
 * Joins view, controller and component. The parameter checks run after super, so the base
 * constructor receives the arguments first.
 */
public final class TagTopLinker extends BaseLinker<TagTopView, TagTopController, TagTopLinker, TagTopBuilder.TagTopComponent> {
    public TagTopLinker(TagTopView view, TagTopController controller, TagTopBuilder.TagTopComponent component) {
        super(view, controller, component);
        Intrinsics.b(view, "view");
        Intrinsics.b(controller, "controller");
        Intrinsics.b(component, "component");
    }
}
