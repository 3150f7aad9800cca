/*
 * Drives the collection dialog's list. On attach it binds collection info to the view, loads the
 * initial page, scrolls to the current note and, when that note lies near either end, fetches the
 * neighbouring page. Later load-finish events choose between loading earlier items and the next
 * page. Each result replaces the adapter items and dispatches a DiffUtil result. All subscriptions
 * are scoped to this controller and errors go to ErrorLogger. Every injected field must be set
 * before onAttach, or reading it throws.
 */
package app.feed.collection;

import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil;

import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.framework.BaseController;
import app.error.ErrorLogger;
import app.core.utils.rx.RxExtensions;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class CollectionDialogController extends BaseController<CollectionView, CollectionDialogController, CollectionRouter> {

    /**
     * Used only for unfold-click and impression tracking; item-click tracking goes through the
     * selection handler's own tracker.
     */
    public CollectionTracker itemClickHandler = new CollectionTracker();

    /**
     * Receives the current note id after the first load. This is the module's subject, so item
     * views reading the id stream see the value.
     */
    @Inject
    public Observer<String> selectedNoteIdObserver;

    @Inject
    public MultiTypeAdapter adapter;

    @Inject
    public CollectionFeedLoader repo;

    /**
     * Throws an uninitialized-property error instead of returning null when injection has not run.
     */
    public final MultiTypeAdapter getAdapter() {
        MultiTypeAdapter multiTypeAdapter = this.adapter;
        if (multiTypeAdapter != null) {
            return multiTypeAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    public final CollectionFeedLoader getRepo() {
        CollectionFeedLoader collectionFeedLoader = this.repo;
        if (collectionFeedLoader != null) {
            return collectionFeedLoader;
        }
        Intrinsics.throwUninitializedPropertyAccessException("repo");
        throw null;
    }

    public final void refresh() {
        CollectionFeedLoader collectionFeedLoader = this.repo;
        if (collectionFeedLoader != null) {
            Observable<Pair<List<NoteFeed>, DiffUtil.DiffResult>> refreshResults = collectionFeedLoader.loadPrevious();
            RxExtensions.subscribeWithScopeAndOnError(refreshResults, this, result -> {
                // The items are set first and the diff is dispatched after, so the adapter's
                // notifications describe the list it already holds.
                getAdapter().setItems(result.getFirst());
                result.getSecond().dispatchUpdatesTo(getAdapter());
                return Unit.INSTANCE;
            }, new RefreshErrorHandler(ErrorLogger.ErrorHandler));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("repo");
            throw null;
        }
    }

    public final void loadMore() {
        CollectionFeedLoader collectionFeedLoader = this.repo;
        if (collectionFeedLoader != null) {
            Observable<Pair<ArrayList<NoteFeed>, DiffUtil.DiffResult>> loadMoreResults = collectionFeedLoader.loadNext();
            RxExtensions.subscribeWithScopeAndOnError(loadMoreResults, this, result -> {
                getAdapter().setItems(result.getFirst());
                result.getSecond().dispatchUpdatesTo(getAdapter());
                return Unit.INSTANCE;
            }, new LoadMoreErrorHandler(ErrorLogger.ErrorHandler));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("repo");
            throw null;
        }
    }

    public final Observer<String> getSelectedNoteIdObserver() {
        Observer<String> observableSource = this.selectedNoteIdObserver;
        if (observableSource != null) {
            return observableSource;
        }
        Intrinsics.throwUninitializedPropertyAccessException("selectedNoteIdObserver");
        throw null;
    }

    @Override
    public void onAttach(Bundle savedInstanceState) {
        super.onAttach(savedInstanceState);
        final CollectionView presenter = getPresenter();
        MultiTypeAdapter multiTypeAdapter = this.adapter;
        if (multiTypeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        CollectionFeedLoader collectionFeedLoader = this.repo;
        if (collectionFeedLoader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repo");
            throw null;
        }
        presenter.bindCollectionInfo(multiTypeAdapter, collectionFeedLoader.getCollectionInfo());
        subscribeData();
        // The view's load-finish events are filtered through the loader's shouldLoad. UP loads
        // earlier items, PAGING loads the next page, and any other direction is ignored.
        RxExtensions.subscribeWithScope(getPresenter().observeLoadFinish(flag -> getRepo().shouldLoad(flag)), this, direction -> {
            switch (direction) {
                case UP:
                    refresh();
                    break;
                case PAGING:
                    loadMore();
                    break;
                default:
                    break;
            }
            return Unit.INSTANCE;
        });
        RxExtensions.subscribeWithScope(getPresenter().viewMoreClicks(), this, unit -> {
            // Opens the collection's link with the view's context, then records the unfold click
            // against the current note.
            Routers.build(getRepo().getCollectionInfo().getLink()).open(getPresenter().getContext());
            itemClickHandler.trackUnfoldClick(getRepo().findCurrentNote());
            return Unit.INSTANCE;
        });
        // The first function keys impressions by note id and falls back to an empty string when
        // the position has no note or the note has no id. The second records an impression only
        // when a note exists at that position.
        getPresenter().setupImpressionTracking((position, view) -> {
            NoteFeed feed = getRepo().getNoteAt(position);
            if (feed != null) {
                String id = feed.getId();
                if (id != null) {
                    return id;
                }
            }
            return "";
        }, (position, view) -> {
            NoteFeed feed = getRepo().getNoteAt(position);
            if (feed != null) {
                itemClickHandler.trackNoteItemImpression(feed, position);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Releases the impression tracker set up in onAttach, after the base detach has run.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        ((CollectionView) getPresenter()).releaseImpressionTracker();
    }

    public final void subscribeData() {
        CollectionFeedLoader collectionFeedLoader = this.repo;
        if (collectionFeedLoader != null) {
            // The router registers its note feed binder when the subscription starts, before the
            // first result arrives. If no router is linked, nothing is registered.
            Observable<Pair<ArrayList<NoteFeed>, DiffUtil.DiffResult>> e = collectionFeedLoader.loadInitial().doOnSubscribe(new Consumer<Disposable>() {
                public final void accept(Disposable disposable) {
                    CollectionRouter collectionRouter = (CollectionRouter) ((BaseController) CollectionDialogController.this).getLinker();
                    if (collectionRouter != null) {
                        collectionRouter.registerNoteFeedBinder();
                    }
                }
            });
            Intrinsics.checkExpressionValueIsNotNull(e, "repo.loadData()\n        …rItem()\n                }");
            RxExtensions.subscribeWithScopeAndOnError(e, this, result -> {
                // The current id is published before the items are set, so subscribers know the
                // selection by the time the list appears.
                getSelectedNoteIdObserver().onNext(getRepo().getCurrentNoteId());
                getAdapter().setItems(result.getFirst());
                result.getSecond().dispatchUpdatesTo(getAdapter());
                getPresenter().scrollToPosition(getRepo().indexOfCurrentNote());
                // near either end of the list, fetch more items in that direction
                if (getRepo().indexOfCurrentNote() <= 3) {
                    refresh();
                    return Unit.INSTANCE;
                }
                // Example: with 20 items, index 2 triggers refresh and returns. Index 17 meets 17
                // >= 20 - 3 and triggers loadMore. Index 10 triggers neither. At most one of the
                // two runs per initial load.
                if (getRepo().indexOfCurrentNote() >= result.getFirst().size() - 3) {
                    loadMore();
                }
                return Unit.INSTANCE;
            }, new LoadErrorHandler(ErrorLogger.ErrorHandler));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("repo");
        throw null;
    }
}
