/*
 * Hosts the goods list of a profile page. setUpRecyclerView binds a supplied MultiTypeAdapter to
 * the child userGoodsRecyclerView, lays it out through FixedStaggerGridLayoutHelper and spaces
 * items by 5 dp. It also turns load-more scrolls into LOAD_MORE events on recycleViewSubject,
 * which a subscribed presenter can answer by fetching the next page. Child lookups go through a
 * per-instance id-to-view cache.
 */
package com.lorvodex.matrix.v2.profile.newpage.noteinfo.goods;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import app.profile.goods.GoodsPresenter;

import com.lorvodex.foundation.framework.v2.viewpager2.RecyclerViewInViewPager2;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.base.widgets.recyclerview.FixedStaggerGridLayoutHelper;
import com.lorvodex.matrix.explorefeed.widgets.ExploreDoubleRowStaggeredDiverDecoration;
import com.lorvodex.matrix.videofeed.ui.OnLoadMoreListener;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import java.util.HashMap;

import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GoodsView extends LinearLayout {

    /**
     * Stays null until the first lookup creates it.
     */
    public HashMap viewCache;

    /**
     * A PublishSubject delivers only to observers subscribed when onNext runs, so LOAD_MORE events
     * sent before anyone subscribes are lost.
     */
    public final PublishSubject<GoodsPresenter.LoadEvent> recycleViewSubject;

    /**
     * Returns the cached child for id, or else searches the tree and stores the result. A missing
     * child is stored as null, which reads back as a miss, so it is searched for again on every
     * call.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    public GoodsView(Context context) {
        // Mask 6 sets bits 2 and 4, so attributeSet becomes null and defStyleAttr becomes 0.
        this(context, null, 0, 6, null);
    }

    public GoodsView(Context context, AttributeSet attributeSet) {
        // Mask 4 defaults only defStyleAttr, to 0.
        this(context, attributeSet, 0, 4, null);
    }

    public final PublishSubject<GoodsPresenter.LoadEvent> getRecycleViewSubject() {
        return this.recycleViewSubject;
    }

    public GoodsView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Throws for a null context once the superclass constructor has run.
        Intrinsics.checkParameterIsNotNull(context, "context");
        PublishSubject<GoodsPresenter.LoadEvent> subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create()");
        this.recycleViewSubject = subject;
    }

    // Bits of defaultMask mark the arguments that take their default value.
    public GoodsView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultMask, DefaultConstructorMarker marker) {
        this(context, (defaultMask & 2) != 0 ? null : attributeSet, (defaultMask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Needs userGoodsRecyclerView in the layout, or the not-null checks below throw. Each call
     * adds another decoration and scroll listener, so repeated calls stack spacing and LOAD_MORE
     * emissions.
     */
    public final void setUpRecyclerView(final MultiTypeAdapter adapter) {
        Intrinsics.checkParameterIsNotNull(adapter, "adapter");
        RecyclerViewInViewPager2 recyclerView = (RecyclerViewInViewPager2) _$_findCachedViewById(R.id.userGoodsRecyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "userGoodsRecyclerView");
        recyclerView.setAdapter(adapter);
        RecyclerViewInViewPager2 animatedRecyclerView = (RecyclerViewInViewPager2) _$_findCachedViewById(R.id.userGoodsRecyclerView);
        Intrinsics.checkExpressionValueIsNotNull(animatedRecyclerView, "userGoodsRecyclerView");
        // With no item animator, adapter updates apply without change animations.
        animatedRecyclerView.setItemAnimator(null);
        RecyclerViewInViewPager2 gridRecyclerView = (RecyclerViewInViewPager2) _$_findCachedViewById(R.id.userGoodsRecyclerView);
        Intrinsics.checkExpressionValueIsNotNull(gridRecyclerView, "userGoodsRecyclerView");
        // The spacing after this is 5 dp turned into pixels with the system display metrics and
        // truncated, for example 15 px at density 3.0 and 7 px at density 1.5.
        FixedStaggerGridLayoutHelper.attach(gridRecyclerView, 2);
        ((RecyclerViewInViewPager2) _$_findCachedViewById(R.id.userGoodsRecyclerView)).addItemDecoration(new ExploreDoubleRowStaggeredDiverDecoration((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) 5, Resources.getSystem().getDisplayMetrics())));
        ((RecyclerViewInViewPager2) _$_findCachedViewById(R.id.userGoodsRecyclerView)).addOnScrollListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Runs after the inherited onLoadMore.
                GoodsView.this.getRecycleViewSubject().onNext(GoodsPresenter.LoadEvent.LOAD_MORE);
            }
        });
    }
}
