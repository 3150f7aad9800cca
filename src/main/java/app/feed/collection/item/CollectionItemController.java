/*
 * Controller for one collection item. onUpdateData stores the latest position supplier and
 * NoteFeed and rebinds the presenter. onAttach subscribes to the shared selected-note id stream
 * and to item clicks. The selected id is kept in selectedNoteId so that a later data update shows
 * the right highlight. noteFeed and positionProvider are read at click time, so a click reports
 * the item's current data and position. Both injected fields must be set before onAttach.
 */
package app.feed.collection.item;

import android.os.Bundle;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import lorvodex.lifecycle.LifecycleComponentController;
import app.utils.rx.ViewClicks;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CollectionItemController extends
        LifecycleComponentController<CollectionItemPresenter, CollectionItemController,
                CollectionItemRouter, NoteFeed> {
    /**
     * Returns -1 until the first onUpdateData, so a click before then reports position -1.
     */
    public Function0<Integer> positionProvider = DefaultPositionSupplier.instance;
    public NoteFeed noteFeed = new NoteFeed();
    public String selectedNoteId = "";
    /**
     * Set through CollectionItemInjector. onAttach throws UninitializedPropertyAccessException if
     * it is still null.
     */
    public Observable<String> selectedNoteIdObservable;
    /**
     * Set through CollectionItemInjector. onAttach throws UninitializedPropertyAccessException if
     * it is still null when clicks are wired.
     */
    public CollectionItemClickConsumer clickConsumer;

    @Override
    public void onUpdateData(Function0<Integer> position, NoteFeed data, Object payload) {
        Intrinsics.checkParameterIsNotNull(position, "position");
        Intrinsics.checkParameterIsNotNull(data, "data");
        positionProvider = position;
        noteFeed = data;
        // An item binds as selected when its id equals the last emitted selected id. For example,
        // with selectedNoteId "n2" only the NoteFeed whose id is "n2" is highlighted.
        getPresenter().bindFeed(data, Intrinsics.areEqual(selectedNoteId, noteFeed.getId()));
    }

    @Override
    public void onAttach(Bundle savedInstanceState) {
        super.onAttach(savedInstanceState);

        // Both subscriptions below go through ViewClicks.subscribeWithScope with this controller
        // as the scope.
        Observable<String> observable = selectedNoteIdObservable;
        if (observable != null) {

            class SelectedNoteIdHandler extends Lambda implements Function1 {
                public SelectedNoteIdHandler() {
                    super(1);
                }

                public Object invoke(Object v1) {
                    invoke((String) v1);
                    return Unit.INSTANCE;
                }

                public final void invoke(String it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    // Compares the emitted id with the NoteFeed bound at that moment, then records
                    // the id so a later rebind through onUpdateData uses it too.
                    getPresenter().updateSelection(Intrinsics.areEqual(noteFeed.getId(), it));
                    selectedNoteId = it;
                }
            }
            ViewClicks.subscribeWithScope(observable, this, new SelectedNoteIdHandler());
            Observable<CollectionItemClickData> clickData = getPresenter().viewClicks().map(new
                                                                                                   Function<Unit, CollectionItemClickData>() {
                                                                                                       @Override
                                                                                                       public CollectionItemClickData apply(Unit it) {
                                                                                                           Intrinsics.checkParameterIsNotNull(it, "it");
                                                                                                           // The position comes from the supplier when the
                                                                                                           // click happens, not from when the item was bound.
                                                                                                           return new CollectionItemClickData(positionProvider.invoke(), noteFeed);
                                                                                                       }
                                                                                                   });
            Intrinsics.checkExpressionValueIsNotNull(clickData, "presenter.itemClickEvent\u2026a(position(), noteFeed) }");
            CollectionItemClickConsumer consumer = clickConsumer;
            if (consumer != null) {
                ViewClicks.subscribeWithScope(clickData, this, new ClickEventAdapter(consumer));

                return;
            }
            // Reached when clickConsumer was never injected. By then the selection subscription
            // above is already active.
            Intrinsics.throwUninitializedPropertyAccessException("consumer");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("selectedNoteIdObservable");
        throw null;
    }
}
