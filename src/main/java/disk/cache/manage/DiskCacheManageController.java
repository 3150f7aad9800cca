/*
 * Drives the disk-cache management screen. onAttach calls setUp, which subscribes to activity
 * lifecycle events and to the presenter's draft, back and clean clicks; it also applies fonts,
 * starts a cache-size refresh, and refreshes again on each delete-local-draft event. Each Rx
 * subscription is bound with AutoDispose to this controller, so it ends with the controller's
 * scope, and most errors go to a CrashLogger-backed logger. Disk work runs on the io scheduler,
 * and its results reach the views on the main thread. The activity field must be injected before
 * setUp runs.
 */
package disk.cache.manage;

import android.os.Bundle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.lorvodex.android.xhscomm.event.Event;
import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.resource_library.R;

import java.util.Map;

import app.framework.BaseController;
import comm.event.ServiceRegistry;
import app.rn.base.comm.listener.CommEventListener;
import disk.cache.ResCacheTracker;
import storage.util.CrashLogger;
import app.theme.ActivityLifecycle.LifecycleEvent;
import app.utils.async.SchedulerProvider;
import app.widgets.toast.ToastUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DiskCacheManageController extends BaseController<DiskCacheManagePresenter, DiskCacheManageController, DiskCacheManageLinker> {
    /**
     * Set by the component's injector; getActivity and bindLifecycleEvents throw
     * UninitializedPropertyAccessException while it is null.
     */
    public XhsActivity activity;
    /**
     * Lets ON_RESUME update the views only once: the first resume clears it, and later resumes do
     * nothing.
     */
    public boolean shouldRefresh = true;

    public final XhsActivity getActivity() {
        XhsActivity xhsActivity = this.activity;
        if (xhsActivity != null) {
            return xhsActivity;
        }
        // This lateinit check always throws, so the throw null below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("activity");
        throw null;
    }

    @Override
    public void onAttach(Bundle bundle) {
        super.onAttach(bundle);
        setUp();
        // The page-show event is tracked only after every binding in setUp is in place.
        ResCacheTracker.INSTANCE.trackEvent("res_cache_manager_clean_page_show");
    }

    public final void bindLifecycleEvents() {
        XhsActivity xhsActivity = this.activity;
        if (xhsActivity != null) {
            // Events come from the activity's lifecycle stream and stop when this controller's
            // AutoDispose scope ends.
            Object lifecycleProxy = xhsActivity.lifecycle().as(AutoDispose.autoDisposable(this));
            Intrinsics.checkExpressionValueIsNotNull(lifecycleProxy, "this.`as`(AutoDispose.autoDisposable(provider))");
            ObservableSubscribeProxy lifecycleSubscription = (ObservableSubscribeProxy) lifecycleProxy;
            lifecycleSubscription.subscribe(new Consumer<LifecycleEvent>() {
                @Override
                public final void accept(LifecycleEvent event) {
                    if (event == null) {
                        return;
                    }
                    // Only ON_RESUME is acted on; every other lifecycle event is ignored.
                    switch (event) {
                        case ON_RESUME:
                            refreshIfNeeded();
                            break;
                        default:
                            break;
                    }
                }
            }, new ErrorHandlingConsumer(new LifecycleErrorLogger(CrashLogger.instance)));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activity");
        throw null;
    }

    public final void bindPresenterEvents() {
        Object manageDraftProxy = getPresenter().observeDraftClicks().as(AutoDispose.autoDisposable(this));
        Intrinsics.checkExpressionValueIsNotNull(manageDraftProxy, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((ObservableSubscribeProxy) manageDraftProxy).subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                // Opens the local-draft list route from this activity, then tracks the click with
                // the current draft size from DiskCacheMonitor.
                Routers.build("xhsdiscover://manage_local_draft_list").open(getActivity());
                Map map = kotlin.collections.MapsKt.mutableMapOf(new Pair[]{TuplesKt.to("draftSize", DiskCacheMonitor.INSTANCE.getDraftSize())});
                ResCacheTracker.INSTANCE.trackEventWithParams("res_cache_manager_click_manage_draft_btn", map);
            }
        }, new ErrorHandlingConsumer(new ManageDraftErrorLogger(CrashLogger.instance)));
        Object backProxy = getPresenter().observeBackClicks().as(AutoDispose.autoDisposable(this));
        Intrinsics.checkExpressionValueIsNotNull(backProxy, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((ObservableSubscribeProxy) backProxy).subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                getActivity().finish();
            }
        }, new ErrorHandlingConsumer(new BackClickErrorLogger(CrashLogger.instance)));
        Object cleanCacheProxy = getPresenter().observeCleanClicks().as(AutoDispose.autoDisposable(this));
        Intrinsics.checkExpressionValueIsNotNull(cleanCacheProxy, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((ObservableSubscribeProxy) cleanCacheProxy).subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                // Deletion runs through CacheCleanPredicate on the io scheduler, and its Boolean
                // result is delivered on the main thread.
                Observable cleanObservable = Observable.just(Unit.INSTANCE).map(CacheCleanPredicate.INSTANCE).subscribeOn(SchedulerProvider.io()).observeOn(AndroidSchedulers.mainThread());
                Intrinsics.checkExpressionValueIsNotNull(cleanObservable, "Observable.just(Unit).ma…dSchedulers.mainThread())");
                Object cleanResultProxy = cleanObservable.as(AutoDispose.autoDisposable(DiskCacheManageController.this));
                Intrinsics.checkExpressionValueIsNotNull(cleanResultProxy, "this.`as`(AutoDispose.autoDisposable(provider))");
                ((ObservableSubscribeProxy) cleanResultProxy).subscribe(new Consumer<Boolean>() {
                    @Override
                    public final void accept(Boolean cleaned) {
                        ResCacheTracker tracker = ResCacheTracker.INSTANCE;
                        // The click is tracked with storage stats whether or not deletion
                        // succeeded.
                        tracker.trackEventWithParams("res_cache_manager_click_clean_cache_btn", tracker.getStorageStats());
                        // On false, the views are left as they were and no toast appears.
                        if (!cleaned) {
                            return;
                        }
                        // On success, the recorded cache size is set to zero before the views are
                        // updated and the success toast is shown.
                        DiskCacheMonitor.INSTANCE.setDiskCacheSize(0L);
                        getPresenter().updateViews();
                        ToastUtils.show(R.string.resource_clean_cache_success);
                    }
                }, PrintStackTraceConsumer.INSTANCE);
            }
        }, new ErrorHandlingConsumer(new CleanCacheErrorLogger(CrashLogger.instance)));
    }

    public final void setUp() {
        // Order: bindings first, then fonts, then an async size refresh whose result updates the
        // views.
        bindLifecycleEvents();
        bindPresenterEvents();
        getPresenter().applyFonts();
        updateCacheSize();
        // Each delete-local-draft notification starts another off-main-thread stats refresh
        // followed by a view update.
        ServiceRegistry.register("delete_local_draft_event", new CommEventListener() {
            public final void onNotify(Event event) {
                updateCacheSize();
            }
        });
    }

    public final void refreshIfNeeded() {
        if (this.shouldRefresh) {
            this.shouldRefresh = false;
            getPresenter().updateViews();
        }
    }

    public final void updateCacheSize() {
        // UnitToUnitMapper refreshes DiskCacheMonitor's stats on the io scheduler; the Unit it
        // emits is observed on the main thread to update the views.
        Observable sizeObservable = Observable.just(Unit.INSTANCE).map(UnitToUnitMapper.INSTANCE).subscribeOn(SchedulerProvider.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(sizeObservable, "Observable.just(Unit).ma…dSchedulers.mainThread())");
        Object sizeProxy = sizeObservable.as(AutoDispose.autoDisposable(this));
        Intrinsics.checkExpressionValueIsNotNull(sizeProxy, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((ObservableSubscribeProxy) sizeProxy).subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                getPresenter().updateViews();
            }
        }, new ErrorHandlingConsumer(new CacheSizeErrorLogger(CrashLogger.instance)));
    }
}
