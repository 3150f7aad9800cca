/*
 * Presenter that routes view actions to three jobs: a network request for the default page list, a
 * background read of stored history pages, and a background task that deletes all stored pages.
 * handleAction dispatches on the action's class, and each nested action class carries only the
 * arguments its job needs. Network results are observed on the Android main thread and bound to
 * the activity's lifecycle through AutoDispose. Database work runs on the "tags" executor and
 * hands its list back to the main thread before touching the view.
 */
package tags.pages.presenter;

import com.lorvodex.tags.library.entity.CapaPostGeoInfo;
import com.lorvodex.tags.library.entity.PageDefaultResult;
import com.lorvodex.tags.library.pages.activity.CapaPagesActivity;

import java.util.ArrayList;
import java.util.List;

import com.uber.autodispose.AutoDispose;
import tags.net.api.ApiManager;
import app.sticker.pages.PageDefaultListener;
import tags.page.dao.PageDbHolder;
import app.utils.async.SchedulerProvider;
import base.async.executor.task.BaseTask;
import common.utils.CollectionUtils;
import base.utils.ThreadUtils;
import app.framework.arch.BasePresenter;
import app.core.arch.action.Action;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class PagesDefaultPresenter extends BasePresenter {

    /**
     * The single sink for all results; background jobs reach it only after switching back to the
     * main thread.
     */
    public final PageDefaultListener view;

    public PagesDefaultPresenter(PageDefaultListener view) {
        this.view = view;
    }

    public final PageDefaultListener getView() {
        return this.view;
    }

    @Override
    public <T> void handleAction(Action<T> action) {
        // A null action throws here before dispatch; an action of any other class matches none of
        // the three branches and is ignored.
        Intrinsics.checkParameterIsNotNull(action, "action");
        if (action instanceof ShowHistoryAction) {
            showHistory();
        } else if (action instanceof LoadHistoryAction) {
            loadHistoryTags(((LoadHistoryAction) action).getFromType());
        } else if (action instanceof SearchAction) {
            SearchAction searchAction = (SearchAction) action;
            loadDefaultPages(searchAction.getActivity(), searchAction.getGeoInfo());
        }
    }

    /**
     * Neither argument is null-checked here, and toPoiJson runs before the request is built, so a
     * null geo info throws synchronously on the caller's thread.
     */
    public final void loadDefaultPages(CapaPagesActivity activity, CapaPostGeoInfo capaPostGeoInfo) {
        this.view.onLoadMoreStateChanged(false);
        this.view.onRefreshStateChanged(false);
        // AutoDispose ends the subscription with the activity's lifecycle, so neither callback
        // runs after the activity is finished.
        ApiManager.INSTANCE.getPageService().requestPagesDefaultList(capaPostGeoInfo.toPoiJson()).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(activity)).subscribe(new Consumer<PageDefaultResult>() {
            @Override
            public void accept(PageDefaultResult result) {
                PageDefaultListener listener = getView();
                listener.onDefaultLoaded(result);
                // The full result always goes to onDefaultLoaded; categories are shown only
                // when the list is non-empty.
                if (!CollectionUtils.INSTANCE.isEmpty(result.getCategories())) {
                    getView().onSeekTypesLoaded(result.getCategories());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Refresh stays off after a failure; only load-more is turned back on.
                getView().onLoadMoreStateChanged(true);
            }
        });
    }

    public final void loadHistoryTags(String fromType) {
        // The page database is read on the "tags" executor rather than on the caller's thread.
        SchedulerProvider.execute("tags", new BaseTask("loadHisTag", null, 2, null) {
            public void execute() {
                List list;
                try {
                    // Only the exact value "value_from_text" selects the filtered query; any other
                    // value, including null, reads recent pages, because areEqual is null-safe.
                    if (Intrinsics.areEqual(fromType, "value_from_text")) {
                        list = PageDbHolder.Companion.createPageDao().getFilteredPages();
                    } else {
                        list = PageDbHolder.Companion.createPageDao().getRecentPages();
                    }
                } catch (Exception e) {
                    // Any query failure is printed and replaced by an empty list, so the view is
                    // still called, with zero items.
                    e.printStackTrace();
                    list = new ArrayList<>();
                }
                // list is assigned in several branches and so is not effectively final; this final
                // copy lets the anonymous Runnable capture it.
                final List historyTags = list;
                // Deliver the loaded tags on the main thread
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // Appends to what the view already shows, whereas PagesSearchPresenter's
                        // history load replaces it through onPagesLoaded.
                        getView().onPagesAppended(historyTags);
                    }
                });
            }
        });
    }

    /**
     * Queues ClearHistoryTask on the "tags" executor, which deletes all stored pages; this call
     * loads and shows nothing.
     */
    public final void showHistory() {
        SchedulerProvider.execute("tags", (BaseTask) new ClearHistoryTask("CHistoryT"));
    }

    /**
     * Both the activity, used for lifecycle binding, and the geo info, used for the request body,
     * are required non-null at construction.
     */
    public static class SearchAction extends Action<String> {
        public final CapaPagesActivity activity;
        public final CapaPostGeoInfo geoInfo;

        public SearchAction(CapaPagesActivity capaPagesActivity, CapaPostGeoInfo capaPostGeoInfo) {
            super("");
            Intrinsics.checkParameterIsNotNull(capaPagesActivity, "activity");
            Intrinsics.checkParameterIsNotNull(capaPostGeoInfo, "geoInfo");
            this.activity = capaPagesActivity;
            this.geoInfo = capaPostGeoInfo;
        }

        public final CapaPagesActivity getActivity() {
            return this.activity;
        }

        public final CapaPostGeoInfo getGeoInfo() {
            return this.geoInfo;
        }
    }

    /**
     * Marker action with no data; handleAction maps it to showHistory.
     */
    public static class ShowHistoryAction extends Action<String> {
        public ShowHistoryAction() {
            super("");
        }
    }

    public static class LoadHistoryAction extends Action<String> {
        public final String fromType;

        public LoadHistoryAction(String fromType) {
            super("");
            Intrinsics.checkParameterIsNotNull(fromType, "fromType");
            this.fromType = fromType;
        }

        public final String getFromType() {
            return this.fromType;
        }
    }
}
