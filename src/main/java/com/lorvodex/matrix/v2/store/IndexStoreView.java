package com.lorvodex.matrix.v2.store;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import io.reactivex.subjects.PublishSubject;

/**
 * The store tab's root view (layout matrix_index_store_view): finds its children by id once and
 * keeps them, and reports the tab coming into and out of view on {@link #getStoreViewVisibleObservable()}.
 */
public class IndexStoreView extends FrameLayout {
    private final SparseArray<View> cachedViews = new SparseArray<>();
    private final PublishSubject<Boolean> storeViewVisibleObservable = PublishSubject.create();

    public IndexStoreView(Context context) {
        super(context);
    }

    public IndexStoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The child with this id, looked up once; null when the layout has none. */
    public View findCachedView(int id) {
        View view = cachedViews.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cachedViews.put(id, view);
            }
        }
        return view;
    }

    public PublishSubject<Boolean> getStoreViewVisibleObservable() {
        return storeViewVisibleObservable;
    }

    public void setStoreViewVisible(boolean visible) {
        storeViewVisibleObservable.onNext(visible);
    }
}
