/*
 * Shows a user's goods list in a lifecycle-bound controller whose fields are filled by
 * GoodsComponentImpl before attach. On attach it registers a binder for empty-note items, gives
 * the adapter to the presenter and subscribes to two event streams. Each event on the presenter's
 * recycle subject loads the next page and appends it, and each refresh id equal to 5 reloads the
 * list. It then starts an exposure tracker for the GOODS tab and runs the first load, which
 * replaces the items. Every subscription is scoped with AutoDispose, errors go to ErrorLogger, and
 * onDetach releases the tracker.
 */
package app.profile.goods;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import goods.loader.GoodsLoader;

import app.framework.BaseController;

import app.account.AccountManager;

import app.error.ErrorLogger;

import app.profile.response.GoodsResponse;

import app.profile.status.ProfileUserInfoForTrack;
import matrix.userfilter.model.EmptyNoteItem;
import matrix.profile.collect.tag.EmptyNoteAdapter;
import app.profile.feed.exposure.ProfileExposureTracker;
import app.profile.feed.exposure.TabType;

import app.utils.rx.ViewClicks;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class GoodsFragment extends BaseController<GoodsPresenter, GoodsFragment, GoodsRouter> {
    /**
     * Injected fields stay null until GoodsFragmentInjector sets them; the getters below throw
     * UninitializedPropertyAccessException if one is read before injection.
     */
    public GoodsLoader goodsRepo;
    public Context context;
    public String userId;
    public MultiTypeAdapter adapter;
    public ProfileUserInfoForTrack profileInfo;
    public io.reactivex.subjects.PublishSubject<Long> refreshSubject;
    /**
     * Created in onAttach only when userId is set; otherwise it stays null.
     */
    public ProfileExposureTracker tracker;

    /**
     * Static entry point used by the refresh handler in setupAdapter to reach loadGoods.
     */
    public static final void reloadGoods(GoodsFragment fragment) {
        fragment.loadGoods();
    }

    /**
     * Replaces the whole list with the refresh() result, unlike the next-page path, which appends.
     */
    public final void loadGoods() {
        // AutoDispose ties the subscription to this controller's lifecycle, so a response that
        // arrives after the scope ends is not delivered.
        Object refreshProxy = ((Observable)this.getGoodsRepo().refresh()).as(AutoDispose.autoDisposable(this));
        Intrinsics.checkExpressionValueIsNotNull(refreshProxy, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((ObservableSubscribeProxy<GoodsResponse>)refreshProxy).subscribe(new Consumer<GoodsResponse>() {
            @Override
            public final void accept(GoodsResponse response) {
                ((GoodsPresenter)GoodsFragment.this.getPresenter()).replaceItems(response.getItemList());
            }
        }, new ConsumerWrapper(new LoadGoodsErrorLogger(ErrorLogger.INSTANCE)));
    }

    @Override
    public void onAttach(Bundle savedInstanceState) {
        super.onAttach(savedInstanceState);
        // Must come before the tracker and the first load, so the binder is registered and the
        // presenter holds the adapter before any items arrive.
        this.setupAdapter();
        RecyclerView recyclerView = ((GoodsPresenter)this.getPresenter()).getRecyclerView();
        // A getter instead of the adapter itself, so the tracker reads the injected adapter each
        // time it needs it.
        Function0 adapterGetter = new Function0<MultiTypeAdapter>() {
            @Override
            public final MultiTypeAdapter invoke() {
                return GoodsFragment.this.getAdapter();
            }
        };
        AccountManager accountManager = AccountManager.INSTANCE;
        // A missing userId skips all setup and throws at the else branch, so injection must happen
        // before attach.
        if (this.userId != null) {
            boolean isCurrentUser = accountManager.isCurrentUser(this.userId);
            String trackedUserId = this.userId;
            if (trackedUserId == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userId");
            }

            ProfileUserInfoForTrack fansInfo = this.profileInfo;
            if (fansInfo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("profileInfoForTrack");
            }

            String fansNum = fansInfo.getFansNum();
            ProfileUserInfoForTrack discoveryInfo = this.profileInfo;
            if (discoveryInfo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("profileInfoForTrack");
            }

            int nDiscovery = discoveryInfo.getNDiscovery();
            // The tracker records whether the profile belongs to the logged-in account, plus the
            // fans count and discovery count from the injected tracking info, and tags everything
            // as the GOODS tab.
            this.tracker = new ProfileExposureTracker(recyclerView, adapterGetter, isCurrentUser, trackedUserId, fansNum, nDiscovery, TabType.GOODS);
            ProfileExposureTracker exposureTracker = this.tracker;
            if (exposureTracker != null) {
                exposureTracker.setupExposure();
            }

            // The first load runs only after the tracker is set up.
            this.loadGoods();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("userId");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // tracker can be null if onAttach threw before creating it, hence the check.
        ProfileExposureTracker exposureTracker = this.tracker;
        if (exposureTracker != null) {
            exposureTracker.release();
        }

    }

    public final GoodsLoader getGoodsRepo() {
        GoodsLoader repo = this.goodsRepo;
        if (repo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("goodsRepo");
        }

        return repo;
    }

    public final MultiTypeAdapter getAdapter() {
        MultiTypeAdapter currentAdapter = this.adapter;
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }

        return currentAdapter;
    }

    public final void setupAdapter() {
        MultiTypeAdapter registeredAdapter = this.adapter;
        if (registeredAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }

        // Items of class EmptyNoteItem get an EmptyNoteAdapter binder, so the adapter can display
        // them.
        registeredAdapter.register(EmptyNoteItem.class, new EmptyNoteAdapter());
        GoodsPresenter presenter = (GoodsPresenter)this.getPresenter();
        MultiTypeAdapter presenterAdapter = this.adapter;
        if (presenterAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }

        presenter.setAdapter(presenterAdapter);
        // Each event from the presenter's recycle subject triggers one next-page request, scoped
        // to this controller.
        Object loadProxy = ((Observable)((GoodsPresenter)this.getPresenter()).getRecycleSubject()).as(AutoDispose.autoDisposable(this));
        Intrinsics.checkExpressionValueIsNotNull(loadProxy, "this.`as`(AutoDispose.autoDisposable(provider))");
        Function1 onLoad = (new Function1<GoodsPresenter.LoadEvent, Unit>() {
            @Override
            public Unit invoke(GoodsPresenter.LoadEvent event) {
                // Every event starts a separate loadNextPage subscription, and each response is
                // appended through addItems, not swapped in.
                Object nextPageProxy = ((Observable)GoodsFragment.this.getGoodsRepo().loadNextPage()).as(AutoDispose.autoDisposable(GoodsFragment.this));
                Intrinsics.checkExpressionValueIsNotNull(nextPageProxy, "this.`as`(AutoDispose.autoDisposable(provider))");
                ((ObservableSubscribeProxy<GoodsResponse>)nextPageProxy).subscribe(new Consumer<GoodsResponse>() {
                    @Override
                    public final void accept(GoodsResponse response) {
                        ((GoodsPresenter)GoodsFragment.this.getPresenter()).addItems(response.getItemList());
                    }
                }, new ConsumerWrapper(new NextPageErrorLogger(ErrorLogger.INSTANCE)));
                return Unit.INSTANCE;
            }
        });

        // Hands the scoped event stream and onLoad to ViewClicks.bind, which connects the two.
        ViewClicks.bind((ObservableSubscribeProxy)loadProxy, onLoad);
        io.reactivex.subjects.PublishSubject<Long> subject = this.refreshSubject;
        if (subject == null) {
            Intrinsics.throwUninitializedPropertyAccessException("refreshSubject");
        }

        // RefreshTabPredicate keeps only id 5, the id TabIdMapper gives "goods". For example, 1
        // for "note" is dropped and 5 reloads this list.
        Observable<Long> goodsRefresh = subject.filter(RefreshTabPredicate.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(goodsRefresh, "refreshSubject.filter {\n…TabIds.GOODS_ID\n        }");
        // The reload is bound to this controller's scope, and errors from the refresh stream go to
        // RefreshTabErrorLogger.
        ViewClicks.bind(goodsRefresh, this, new Function1<Long, Unit>() {
            @Override
            public Unit invoke(Long tabId) {
                GoodsFragment.reloadGoods(GoodsFragment.this);
                return Unit.INSTANCE;
            }
        }, new RefreshTabErrorLogger(ErrorLogger.INSTANCE));
    }
}
