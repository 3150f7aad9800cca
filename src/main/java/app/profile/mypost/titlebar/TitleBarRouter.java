/*
 * Links the title bar view, controller and component through BaseLinker and adds no routing of its
 * own.
 */
package app.profile.mypost.titlebar;

import com.lorvodex.matrix.v2.profile.newpage.noteinfo.mypost.sub.titlebar.MyPostsTitleBarView;

import app.framework.BaseLinker;

import kotlin.jvm.internal.Intrinsics;

/**
 * 标题栏Router
 */
public final class TitleBarRouter extends BaseLinker<MyPostsTitleBarView, TitleBarController, TitleBarRouter, MyPostsTitleBarBuilder.MyPostsTitleBarComponent> {
    public TitleBarRouter(MyPostsTitleBarView view, TitleBarController controller, MyPostsTitleBarBuilder.MyPostsTitleBarComponent component) {
        super(view, controller, component);
        // These checks run after super, so the base constructor receives the arguments before any
        // null is rejected.
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(controller, "controller");
        Intrinsics.checkParameterIsNotNull(component, "component");
    }
}
