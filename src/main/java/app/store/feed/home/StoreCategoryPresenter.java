package app.store.feed.home;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.matrix.v2.store.itembinder.feed.StoreCategoryView;

import app.framework.BasePresenter2;
import io.reactivex.Observable;

/** The view side of one store category page: its list, and when the page comes into view. */
public final class StoreCategoryPresenter extends BasePresenter2<StoreCategoryView> {

    public StoreCategoryPresenter(StoreCategoryView view) {
        super(view);
    }

    public RecyclerView getRecyclerView() {
        return getView();
    }

    /** True when the page comes into view, false when it leaves. */
    public Observable<Boolean> getVisibleChanges() {
        return getView().getVisibleSubject();
    }
}
