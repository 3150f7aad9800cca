/*
 * Thin presenter over an AtMeView whose only added method hands out the view's RecyclerView for
 * the at-me list.
 */
package app.profile.noteinfo.atme;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.matrix.v2.profile.newpage.noteinfo.atme.AtMeView;

import app.framework.BasePresenter2;

public final class AtMePresenter extends BasePresenter2<AtMeView> {
    public AtMePresenter(AtMeView view) {
        super(view);
    }

    public final RecyclerView getRecyclerView() {
        return this.getView().getAtMeRecyclerView();
    }
}
