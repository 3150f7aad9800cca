/*
 * Wraps the liked-notes view and gives the controller its recycler view, which setupAdapter and
 * the exposure tracker both use. The null check on the view runs after the superclass constructor.
 */
package app.profile.likednotes;

import androidx.recyclerview.widget.RecyclerView;

import app.framework.BasePresenter2;
import com.lorvodex.matrix.v2.profile.newpage.noteinfo.likes.LikesView;

import kotlin.jvm.internal.Intrinsics;

public final class LikesPresenter extends BasePresenter2<LikesView> {
    public LikesPresenter(LikesView view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
    }

    public final RecyclerView getRecyclerView() {
        return ((LikesView) this.getView()).getLikesRecyclerView();
    }
}
