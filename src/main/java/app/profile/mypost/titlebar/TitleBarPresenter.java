/*
 * Adapts the title bar view for the controller. It writes the title text into the view and passes
 * the view's left-icon click stream through unchanged.
 */
package app.profile.mypost.titlebar;

import com.lorvodex.matrix.v2.profile.newpage.noteinfo.mypost.sub.titlebar.MyPostsTitleBarView;

import app.framework.BasePresenter2;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class TitleBarPresenter extends BasePresenter2<MyPostsTitleBarView> {

    public TitleBarPresenter(MyPostsTitleBarView view) {
        super(view);
        // This check runs after super(view), so a null view reaches the base constructor before it
        // is rejected.
        Intrinsics.checkParameterIsNotNull(view, "view");
    }

    public final void showTitle(String title) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        getView().setTitleText(title);
    }

    public final Observable<Unit> leftIconClicks() {
        return getView().getLeftIconClicks();
    }
}
