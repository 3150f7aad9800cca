/*
 * Presenter for the collection dialog's view. The constructor sets up the collectionList
 * RecyclerView as a horizontal list, and the other methods let the controller attach the adapter
 * and title, watch paging, track impressions, scroll and observe the view-more button. Impression
 * tracking lives in the impressionHelper field: setupImpressionTracking creates it and
 * releaseImpressionTracker unbinds it. Release therefore has an effect only after setup has run.
 */
package app.feed.collection;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.CollectionInfo;
import com.lorvodex.matrix.v2.videofeed.collection.CollectionItemDecoration;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;
import com.lorvodex.xhstheme.utils.TextDrawable;

import app.framework.BasePresenter2;
import app.image.fresco.LoadState;
import app.image.fresco.PagingUtils;
import app.impression.ImpressionHelper;
import app.utils.rx.ViewClicks;
import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class CollectionView extends BasePresenter2<View> {

    /**
     * Stays null until setupImpressionTracking runs; releaseImpressionTracker checks for that.
     */
    public ImpressionHelper<Object> impressionHelper;

    public CollectionView(View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.collectionList);
        // The layout manager is horizontal and not reversed. The item decoration is added once, in
        // the constructor, rather than on each bind.
        recyclerView.setLayoutManager(
                new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.addItemDecoration(new CollectionItemDecoration());
    }

    /**
     * Hands the list and the loadFinish predicate to PagingUtils.pagingHorizontal and returns that
     * call's LoadState stream. The paging decisions are made there.
     */
    public final Observable<LoadState> observeLoadFinish(Function1<? super Boolean, Boolean> loadFinish) {
        Intrinsics.checkParameterIsNotNull(loadFinish, "loadFinish");
        RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.collectionList);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "view.collectionList");
        return PagingUtils.pagingHorizontal(recyclerView, 3, loadFinish);
    }


    /**
     * Attaches the adapter to the list and fills collectionName from a formatted string resource,
     * with the collection's name as the format argument.
     */
    public final void bindCollectionInfo(MultiTypeAdapter adapter, CollectionInfo collectionInfo) {
        Intrinsics.checkParameterIsNotNull(adapter, "adapter");
        Intrinsics.checkParameterIsNotNull(collectionInfo, "collectionInfo");
        RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.collectionList);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "view.collectionList");
        recyclerView.setAdapter(adapter);

        TextView collectionName = (TextView) getView().findViewById(R.id.collectionName);
        Intrinsics.checkExpressionValueIsNotNull(collectionName, "view.collectionName");
        collectionName.setText(getView().getResources().getString(R.string.matrix_collection_dialog_title, collectionInfo.getName()));
    }

    /**
     * Builds a new ImpressionHelper on the list. distinct maps a position and view to an Object
     * for withDistinct, ImpressionVisibility decides whether a view counts as visible, withDelay
     * gets 200L, and impressionCallback receives each impression. bind() comes last, so the helper
     * starts with its full configuration.
     */
    public final void setupImpressionTracking(Function2<? super Integer, ? super View, ? extends Object> distinct,
                                          Function2<? super Integer, ? super View, Unit> impressionCallback) {
        Intrinsics.checkParameterIsNotNull(distinct, "distinct");
        Intrinsics.checkParameterIsNotNull(impressionCallback, "impressionCallback");
        impressionHelper = new ImpressionHelper((RecyclerView) getView().findViewById(R.id.collectionList));
        impressionHelper.withDistinct(distinct);
        impressionHelper.withVisibleCheck(ImpressionVisibility.instance);
        impressionHelper.withDelay(200L);
        impressionHelper.onImpression(impressionCallback);
        impressionHelper.bind();
    }

    public final Context getViewContext() {
        return getView().getContext();
    }

    /**
     * Jumps straight to adapterPosition with RecyclerView's non-smooth scroll.
     */
    public final void scrollToPosition(int adapterPosition) {
        ((RecyclerView) getView().findViewById(R.id.collectionList)).scrollToPosition(adapterPosition);
    }

    /**
     * Does nothing when setupImpressionTracking has not run, because the field is still null then.
     */
    public final void releaseImpressionTracker() {
        ImpressionHelper<Object> helper = impressionHelper;
        if (helper != null) {
            helper.unbind();
        }
    }

    /**
     * Stream that emits on each click of the viewMore view, built with ViewClicks.clicks.
     */
    public final Observable<Unit> viewMoreClicks() {
        TextDrawable viewMore = (TextDrawable) getView().findViewById(R.id.viewMore);
        return ViewClicks.clicks(viewMore, 0L, 1, null);
    }
}
