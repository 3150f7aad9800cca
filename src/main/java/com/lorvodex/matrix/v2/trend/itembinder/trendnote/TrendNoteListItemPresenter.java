/*
 * Sets up the horizontal note list inside a TrendNoteListView. bindAdapter prepares the
 * recyclerView, attaches the adapter, adds the spacing decoration and starts impression tracking.
 * Impressed positions pass through ExposedPositionCallback into exposureSubject for subscribers.
 * willUnload needs bindAdapter to have run first, because that is where impressionHelper is
 * assigned.
 */
package com.lorvodex.matrix.v2.trend.itembinder.trendnote;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.notedetail.r10.utils.R10RVUtils;
import com.lorvodex.matrix.v2.trend.itembinder.trendnote.view.HorizontalElasticScrollView;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.Intrinsics;

import app.impression.ImpressionHelper;
import app.framework.BasePresenter2;

public final class TrendNoteListItemPresenter extends BasePresenter2<TrendNoteListView> {
    /**
     * Assigned only in initImpressionHelper; until then willUnload throws.
     */
    public ImpressionHelper<String> impressionHelper;
    /**
     * A PublishSubject, so subscribers receive only the positions emitted after they subscribe.
     */
    public final PublishSubject<Integer> exposureSubject;

    public TrendNoteListItemPresenter(TrendNoteListView trendNoteListView) {
        super(trendNoteListView);
        Intrinsics.checkParameterIsNotNull(trendNoteListView, "view");
        PublishSubject<Integer> subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create()");
        this.exposureSubject = subject;
    }

    /**
     * Each call adds another decoration, and RecyclerView adds up the offsets of all its
     * decorations.
     */
    public final void addItemDecoration(MultiTypeAdapter adapter) {
        ((RecyclerView) getView()._$_findCachedViewById(R.id.recyclerView)).addItemDecoration(new NoteListSpacingDecoration(adapter));
    }

    /**
     * Throws instead of returning null when the layout has no overScrollerLayout child.
     */
    public final HorizontalElasticScrollView getOverScrollerLayout() {
        HorizontalElasticScrollView horizontalElasticScrollView = (HorizontalElasticScrollView) getView()._$_findCachedViewById(R.id.overScrollerLayout);
        Intrinsics.checkExpressionValueIsNotNull(horizontalElasticScrollView, "view.overScrollerLayout");
        return horizontalElasticScrollView;
    }

    /**
     * Gives the helper an id provider, a delay of 200, a visibility test and a callback, stores it
     * and binds it; the null check after the assignment always passes.
     */
    public final void initImpressionHelper(MultiTypeAdapter adapter) {
        ImpressionHelper<String> helper = new ImpressionHelper<>((RecyclerView) getView()._$_findCachedViewById(R.id.recyclerView));
        helper.withIdProvider(new NoteImpressionIdProvider(adapter));
        helper.withDelay(200L);
        helper.withVisibilityChecker(VisibilityChecker.INSTANCE);
        helper.withImpressionCallback(new ExposedPositionCallback(this));
        this.impressionHelper = helper;
        ImpressionHelper<String> boundHelper = this.impressionHelper;
        if (boundHelper != null) {
            boundHelper.bind();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("impressionHelper");
            throw null;
        }
    }

    public final PublishSubject<Integer> getExposureSubject() {
        return this.exposureSubject;
    }

    /**
     * Rejects a null adapter, then sets up the recyclerView, attaches the adapter, adds the
     * decoration and builds the helper, in that order; calling it again repeats all four on the
     * same recyclerView.
     */
    public final void bindAdapter(MultiTypeAdapter multiTypeAdapter) {
        Intrinsics.checkParameterIsNotNull(multiTypeAdapter, "multiTypeAdapter");
        RecyclerView recyclerView = (RecyclerView) getView()._$_findCachedViewById(R.id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "view.recyclerView");
        R10RVUtils.initRecyclerView(recyclerView, 0);
        RecyclerView recyclerViewWithAdapter = (RecyclerView) getView()._$_findCachedViewById(R.id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerViewWithAdapter, "view.recyclerView");
        recyclerViewWithAdapter.setAdapter(multiTypeAdapter);
        addItemDecoration(multiTypeAdapter);
        initImpressionHelper(multiTypeAdapter);
    }

    /**
     * scrollToPosition jumps straight to the first item with no animation.
     */
    public final void scrollToTop() {
        ((RecyclerView) getView()._$_findCachedViewById(R.id.recyclerView)).scrollToPosition(0);
    }

    @Override
    public void willUnload() {
        super.willUnload();
        ImpressionHelper<String> helper = this.impressionHelper;
        if (helper != null) {
            helper.unbind();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("impressionHelper");
            throw null;
        }
    }
}
