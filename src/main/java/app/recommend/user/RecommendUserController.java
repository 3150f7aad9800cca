/*
 * Drives the recommended-users screen. On attach it binds the presenter's recycler view and its
 * load-more, left-icon and impression streams, then loads a friend banner and the recommended user
 * list through the repository. Each result arrives as a pair of the new item list and a DiffUtil
 * result, and that pair is applied to the shared adapter on the main thread. AutoDispose ties the
 * subscriptions to this controller's lifecycle. The time between attach and detach is reported to
 * FollowRecommendTracker.
 */
package app.recommend.user;

import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.follow.doublerow.entities.MineZoRecommendUserV2;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;
import com.lorvodex.xhstheme.arch.BaseActivity;

import java.util.List;

import app.framework.BaseController;
import app.error.ErrorLogger;
import app.recommend.profile.binder.RecommendUserRepository;
import follow.recommend.tracking.FollowRecommendTracker;
import app.utils.rx.ViewClicks;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.reflect.KDeclarationContainer;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class RecommendUserController extends BaseController<RecommendUserPresenter, RecommendUserController, RecommendUserLinker> {
    public XhsActivity activity;
    public MultiTypeAdapter adapter;
    public String userId;
    public RecommendUserRepository repo;
    /**
     * Read in onAttach from the launching intent's "source" extra, with 101 as the default. The
     * value 103 makes loadData skip the friend banner, and the value is always forwarded to
     * loadRecommendUsers.
     */
    public int sourceType;
    /**
     * Wall-clock time in milliseconds, recorded in onAttach. onDetach reports the difference; for
     * example, attaching at 1000 and detaching at 4500 reports 3500.
     */
    public long loadStartTime;

    @Override
    public void onAttach(Bundle savedInstanceState) {
        super.onAttach(savedInstanceState);
        // bindPresenter runs before the first load. This way the recycler view already has the
        // adapter and the load-more stream is subscribed when the first data arrives.
        bindPresenter();
        sourceType = activity.getIntent().getIntExtra("source", 101);
        FollowRecommendTracker.INSTANCE.trackPageView();
        loadStartTime = System.currentTimeMillis();
        loadData(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        FollowRecommendTracker.INSTANCE.trackFriendsPageOpen(System.currentTimeMillis() - loadStartTime);
    }

    public final void bindPresenter() {
        RecommendUserPresenter p = getPresenter();
        p.initRecyclerView(adapter);
        // loadMore receives NotLoadingCondition, which reads the repository's loading flag. Each
        // emission requests the next page with isRefresh false. Errors go to ErrorLogger.logError
        // through ConsumerAdapter.
        Object loadMore = RecommendUserPresenter.loadMore$default(p, 0, new NotLoadingCondition(), 1, null)
                .as(AutoDispose.autoDisposable(this));
        ((ObservableSubscribeProxy) loadMore).subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                loadUsers(false);
            }
        }, new ConsumerAdapter(new LoadMoreErrorLogRef(ErrorLogger.INSTANCE)));

        Object leftIconClicks = p.leftIconClicks().as(
                AutoDispose.autoDisposable(this));
        // The title bar's left icon finishes the activity through FinishActivityFunction.
        ViewClicks.subscribe((ObservableSubscribeProxy) leftIconClicks, new FinishActivityFunction());
        // Each impression event carries an adapter position, which UserImpressionFunction forwards
        // to onUserItemImpression.
        Object impressions = ((Observable) p.getImpressionSubject())
                .as(AutoDispose.autoDisposable(this));
        ViewClicks.subscribe((ObservableSubscribeProxy) impressions, new UserImpressionFunction(this));
    }

    public final void loadData(final boolean isRefresh) {
        // Source 103 loads the user list without the friend banner
        if (sourceType == 103) {
            loadUsers(isRefresh);
            return;
        }
        // doFinally runs loadUsers whether the banner load completes, fails or is disposed, so the
        // user list still loads after a banner error. The same isRefresh flag is passed through.
        Observable friendBanner = repo.loadFriendBanner()
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        loadUsers(isRefresh);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
        ViewClicks.subscribe(friendBanner, this, new DispatchUpdatesFunction(this), new FriendBannerErrorLogRef(ErrorLogger.INSTANCE));
    }

    public final void loadUsers(boolean isRefresh) {
        // Results move to the main thread before dispatch, because applying them changes the
        // adapter and its views.
        Observable recommendUsers = repo.loadRecommendUsers(isRefresh, sourceType, userId)
                .observeOn(AndroidSchedulers.mainThread());
        Object proxy = recommendUsers.as(AutoDispose.autoDisposable(this));
        ((ObservableSubscribeProxy) proxy).subscribe(new Consumer() {
            @Override
            public final void accept(Object obj) {
                dispatchUpdatesToRecyclerView((Pair<? extends List<? extends Object>, ? extends DiffUtil.DiffResult>) obj);
            }
        }, new ConsumerAdapter(new UserListErrorLogRef(ErrorLogger.INSTANCE)));
    }

    /**
     * Items are replaced before the diff is dispatched, so the adapter's change notifications
     * refer to the new list. The diff must describe the change from the list that was set before.
     */
    public final void dispatchUpdatesToRecyclerView(Pair<? extends List<? extends Object>, ? extends DiffUtil.DiffResult> updates) {
        adapter.setItems((List) updates.getFirst());
        updates.getSecond().dispatchUpdatesTo(adapter);
    }

    public final XhsActivity getActivity() {
        return activity;
    }

    public final MultiTypeAdapter getAdapter() {
        return adapter;
    }

    public final RecommendUserRepository getRepo() {
        return repo;
    }

    /**
     * Only MineZoRecommendUserV2 items are tracked. Other item types and null results are
     * skipped.
     */
    public final void onUserItemImpression(int position) {
        // getOrNull yields null for a position outside the item list, so no exception is thrown.
        // For example, position 5 in a three-item list is simply not tracked.
        Object o = CollectionsKt.getOrNull(adapter.getItems(), position);
        if (o != null && o instanceof MineZoRecommendUserV2) {
            FollowRecommendTracker.INSTANCE.trackRecommendUserList(position, (MineZoRecommendUserV2) o);
        }
    }

    /**
     * Handles left-icon clicks by finishing the activity. The cast requires the injected activity
     * to be a BaseActivity; otherwise a ClassCastException is thrown on click.
     */
    private final class FinishActivityFunction extends Lambda<Unit> implements Function1<Unit, Unit> {

        FinishActivityFunction() {
            super(1);
        }

        @Override
        public Unit invoke(Unit it) {
            ((BaseActivity) RecommendUserController.this.getActivity()).finish();
            return Unit.INSTANCE;
        }
    }

    /**
     * Passed to loadMore as a guard that is true only while the repository's loading flag is
     * false.
     */
    public final class NotLoadingCondition extends Lambda<Boolean> implements Function0<Boolean> {

        NotLoadingCondition() {
            super(0);
        }

        @Override
        public Boolean invoke() {
            return isNotLoading();
        }

        public final boolean isNotLoading() {
            return !getRepo().getLoading().get();
        }
    }

    /**
     * Binds onUserItemImpression to this controller as a Kotlin function reference. invoke unboxes
     * the position, so any argument that is not an Integer throws ClassCastException.
     */
    public final class UserImpressionFunction extends FunctionReference implements Function1 {

        UserImpressionFunction(RecommendUserController rec) {
            super(1, rec);
        }

        @Override
        public Unit invoke(Object position) {
            ((RecommendUserController) receiver).onUserItemImpression((Integer) position);
            return Unit.INSTANCE;
        }

        @Override
        public String getName() {
            return "onUserItemImpression";
        }

        @Override
        public KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(RecommendUserController.class);
        }

        @Override
        public String getSignature() {
            return "onUserItemImpression(I)V";
        }
    }

    /**
     * Binds dispatchUpdatesToRecyclerView for the friend banner subscription. The argument must be
     * a Pair of an item list and a DiffUtil result.
     */
    public final class DispatchUpdatesFunction extends FunctionReference implements Function1 {

        DispatchUpdatesFunction(RecommendUserController rec) {
            super(1, rec);
        }

        @Override
        public Unit invoke(Object updates) {
            ((RecommendUserController) receiver).dispatchUpdatesToRecyclerView((Pair<? extends List<? extends Object>, ? extends DiffUtil.DiffResult>) updates);
            return Unit.INSTANCE;
        }

        @Override
        public String getName() {
            return "dispatchUpdatesToRecyclerView";
        }

        @Override
        public KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(RecommendUserController.class);
        }

        @Override
        public String getSignature() {
            return "dispatchUpdatesToRecyclerView(Lkotlin/Pair;)V";
        }
    }

}
