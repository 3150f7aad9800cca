/*
 * Drives the liked-notes tab. onAttach first prepares the adapter and exposure tracking, then
 * listens for refresh signals, then requests the first page. Pages come from the interactor, are
 * observed on the main thread and are auto-disposed with the controller. Each result is a pair of
 * the new item list and a DiffUtil result, applied to the shared adapter. The recycler view helper
 * reads the noMore flag through a callback; loadMore clears it, and every success or error sets it
 * again. The component must set all injected fields before onAttach runs.
 */
package app.profile.likednotes;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.account.AccountManager;
import app.framework.BaseController;
import app.error.ErrorLogger;
import matrix.userfilter.model.EmptyNoteItem;
import app.profile.feed.exposure.ProfileExposureTracker;
import app.profile.feed.exposure.TabType;
import app.profile.likednotes.empty.EmptyLikedNoteBinder;
import app.profile.source.PageType;
import app.profile.status.ProfileUserInfoForTrack;
import app.utils.rx.ViewClicks;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.lorvodex.matrix.v2.utils.MatrixRecyclerViewUtils;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Predicate;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LikesController extends BaseController<LikesPresenter, LikesController, LikesRouter> {
    /**收藏笔记页面刷新通道的订阅*/
    public io.reactivex.subjects.PublishSubject<Long> refreshSubject;
    /**
     * Injected page type; this class never reads it.
     */
    public PageType trackInfo;
    /**用户id*/
    public String userId;
    /**用户信息*/
    public ProfileUserInfoForTrack profileInfo;
    /**仓库类*/
    public LikesInteractor repository;
    /**上下文*/
    public Context context;
    /**adapter*/
    public MultiTypeAdapter adapter;

    /**
     * Created in setupTracking and released in onDetach; null before attach.
     */
    public ProfileExposureTracker profileTracker;

    /**当前加载请求是否已结束*/
    public boolean noMore;

    @Override
    public void onAttach(Bundle savedInstanceState) {
        super.onAttach(savedInstanceState);
        // Tracking must run first because it calls setupAdapter, which registers the empty-state
        // binder and wires the recycler view before any data can arrive.
        setupTracking();
        subscribeRefresh();
        loadFirstPage();
    }

    /**刷新*/
    public final void subscribeRefresh() {
        io.reactivex.subjects.PublishSubject<Long> subject = this.refreshSubject;
        if (subject != null) {
            // Only refresh values equal to the liked tab's id pass, so refreshes meant for other
            // tabs do not reload this list.
            Observable filtered = subject.filter((Predicate)LikesController.LikedTabFilter.INSTANCE);
            Intrinsics.checkExpressionValueIsNotNull(filtered, "refreshSubject.filter {\n…TabIds.LIKED_ID\n        }");
            // Each refresh that passes reloads from the first page; stream errors go to
            // ErrorLogger through the function reference.
            ViewClicks.subscribeWithLifecycle(filtered, (BaseController)this, (Function1) (new Function1() {
                public Object invoke(Object value) {
                    this.invoke((Long)value);
                    return Unit.INSTANCE;
                }

                public final void invoke(Long it) {
                    LikesController.this.loadFirstPage();
                }
            }), (Function1)(new ErrorLogReference(ErrorLogger.INSTANCE)));
        } else {
            // Throws if injection never set the subject, so onAttach stops before the first page
            // load.
            Intrinsics.throwUninitializedPropertyAccessException("refreshSubject");
        }

    }

    /**加载*/
    public final boolean loadMore() {
        // Requests the next page, then clears noMore. The value returned to the recycler helper is
        // always false.
        this.loadLikes(false);
        this.noMore = false;
        return false;
    }

    public final MultiTypeAdapter getAdapter() {
        MultiTypeAdapter current = this.adapter;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        return current;
    }

    public final void setupTracking() {
        this.setupAdapter();
        RecyclerView view = ((LikesPresenter) this.getPresenter()).getRecyclerView();
        // The tracker gets the adapter through a function, so it reads the field each time it
        // needs it instead of keeping the value seen now.
        Function0 adapterInvocation = (Function0) (new Function0<MultiTypeAdapter>() {
            @Override
            public MultiTypeAdapter invoke() {
                return LikesController.this.getAdapter();
            }
        });
        AccountManager accountManager = AccountManager.INSTANCE;
        String currentUserId = userId;
        if (currentUserId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userId");
        }

        // isSelf is true when the shown profile belongs to the signed-in account.
        boolean isSelf = accountManager.isCurrentUser(currentUserId);
        currentUserId = userId;
        if (currentUserId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userId");
        }

        String userId = currentUserId;
        // Both checks guard the same field; profile info that was never injected throws before the
        // tracker is built.
        if (profileInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("profileInfoForTrack");
        }

        String fansNum = profileInfo.getFansNum();
        if (profileInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("profileInfoForTrack");
        }

        // The tracker is tied to the liked tab type, and exposure tracking starts at once.
        profileTracker = new ProfileExposureTracker(view, adapterInvocation, isSelf, userId, fansNum, profileInfo.getNDiscovery(), TabType.LIKE);
        if (profileTracker != null) {
            profileTracker.setupExposure();
        }

    }

    /**加载第一页数据*/
    public final void loadFirstPage() {
        loadLikes(true);
    }

    /**页面加载*/
    public final void loadLikes(boolean firstPage) {
        ((ObservableSubscribeProxy) repository.loadPage(firstPage)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(
                        new ConsumerAdapter((value) -> {
                                // On success, onLoadSuccess sets noMore and applies the list and
                                // diff. On failure, handleError logs the error and sets noMore.
                                // Both run on the main thread.
                                onLoadData(this, (Pair) value);
                                return Unit.INSTANCE;
                        }),
                        new ConsumerAdapter((value) -> {
                                onLoadError(this, (Throwable) value);
                                return Unit.INSTANCE;
                        })
                );
    }

    /**
     * 加载错误
     */
    public final void handleError(Throwable e1) {
        // An error ends with noMore true, the same as a success.
        ErrorLogger.logError(e1);
        noMore = true;
    }

    /**
     * 处理数据
     */
    public final void applyLikeData(Pair<? extends List<?>, ? extends DiffUtil.DiffResult> data) {
        MultiTypeAdapter current = adapter;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        // Items are replaced before the diff is dispatched, so the change notifications describe
        // the list the adapter now holds. Reversing the order would send notifications about a
        // list the adapter does not yet have.
        current.setItems((List) data.getFirst());
        DiffUtil.DiffResult result = (DiffUtil.DiffResult) data.getSecond();
        MultiTypeAdapter target = adapter;
        if (target == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        result.dispatchUpdatesTo(target);
    }

    /**
     * 设置适配器
     */
    public final void setupAdapter() {
        MultiTypeAdapter current = this.adapter;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        // EmptyNoteItem entries are drawn by the empty-state binder; the router registers the
        // NoteItemBean binder later.
        current.register(EmptyNoteItem.class, new EmptyLikedNoteBinder());
        // The helper gets two callbacks: one that loads more, and one that reads noMore on each
        // call, so changes to the flag take effect without setting up the view again.
        MatrixRecyclerViewUtils.INSTANCE.initDoubleRowRecyclerView(((LikesPresenter)this.getPresenter()).getRecyclerView(), this.adapter, new Function0<Boolean>() {
            @Override
            public Boolean invoke() {
                return LikesController.this.loadMore();
            }
        }, new Function0<Boolean>() {
            @Override
            public Boolean invoke() {
                return LikesController.this.noMore;
            }
        });
    }

    /**
     * Static bridges called by the subscription lambdas in loadLikes.
     */
    public static final void onLoadData(LikesController controller, Pair data) {
        controller.onLoadSuccess(data);
    }

    public static final void onLoadError(LikesController controller, Throwable it) {
        controller.handleError(it);
    }

    /**
     * 页面加载成功
     * @param data： （列表数据、数据差异结果）
     */
    public final void onLoadSuccess(Pair<? extends List<?>, ? extends DiffUtil.DiffResult> data) {
        noMore = true;
        applyLikeData(data);
    }

    @Override
    public void onDetach() {
        // The tracker is released only if setupTracking created one.
        super.onDetach();
        ProfileExposureTracker tracker = profileTracker;
        if (tracker != null) {
            tracker.release();
        }
    }

    public final LikesInteractor getLikesRepository() {
        LikesInteractor current = repository;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("likesRepository");
        }
        return current;
    }


    /** 只响应 id 为 4 的 tab 发出的刷新 */
    public static final class LikedTabFilter<T> implements Predicate<Long> {
        /**
         * A single shared instance is enough because the filter keeps no state.
         */
        public static final LikedTabFilter INSTANCE = new LikedTabFilter();
        @Override
        public final boolean test(Long it) {
            // A null value throws instead of counting as a mismatch.
            Intrinsics.checkParameterIsNotNull(it, "it");
            return it.longValue() == 4L;
        }
    }

}
