/*
 * Presenter for a keyword search over pages: an empty key loads stored history from the local
 * database, and any other key requests a search from the page service. History loading runs on the
 * "tags" executor and returns to the main thread. Search results are observed on the main thread
 * and bound to the activity's lifecycle. Both search callbacks compare the requested key with the
 * activity's current search key and drop replies that no longer match, so the activity must keep
 * that key current. Unlike PagesDefaultPresenter, this class does not extend BasePresenter and is
 * driven by direct method calls.
 */
package tags.pages.presenter;

import com.lorvodex.tags.library.entity.CapaPostGeoInfo;
import com.lorvodex.tags.library.entity.PageSeekTypeResponse;
import com.lorvodex.tags.library.pages.activity.CapaPagesActivity;

import java.util.ArrayList;
import java.util.List;

import com.uber.autodispose.AutoDispose;
import tags.net.api.ApiManager;
import app.sticker.pages.PageSeekListener;
import tags.page.dao.PageDbHolder;
import app.input.TagLog;
import app.utils.async.SchedulerProvider;
import base.async.executor.task.BaseTask;
import base.utils.ThreadUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class PagesSearchPresenter {
    /**
     * Tag used for every log call in this class.
     */
    public final String logTag = "PagesDefaultTypePresenter";
    public final PageSeekListener view;

    public PagesSearchPresenter(PageSeekListener pageSeekListener) {
        Intrinsics.checkParameterIsNotNull(pageSeekListener, "view");
        this.view = pageSeekListener;
    }

    public final PageSeekListener getView() {
        return this.view;
    }

    /**
     * Alias for clearHistory; it queues the same delete task.
     */
    public final void resetHistory() {
        clearHistory();
    }

    public final void search(CapaPagesActivity capaPagesActivity, String key, CapaPostGeoInfo capaPostGeoInfo, String fromType) {
        Intrinsics.checkParameterIsNotNull(capaPagesActivity, "activity");
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(capaPostGeoInfo, "geoInfo");
        Intrinsics.checkParameterIsNotNull(fromType, "fromType");
        // An empty key shows history instead of searching; for example, key "" with
        // "value_from_text" loads the filtered pages.
        if (key.length() == 0) {
            loadHistory(fromType);
        } else {
            doSearch(capaPagesActivity, key, capaPostGeoInfo, fromType);
        }
    }

    /**
     * Uses the same query choice and failure fallback as PagesDefaultPresenter.loadHistoryTags,
     * but the view receives the list through onPagesLoaded.
     */
    public final void loadHistory(String fromType) {
        SchedulerProvider.execute("tags", new BaseTask("loadHisTag", null, 2, null) {
            public void execute() {
                List list;
                try {
                    if (Intrinsics.areEqual(fromType, "value_from_text")) {
                        list = PageDbHolder.Companion.createPageDao().getFilteredPages();
                    } else {
                        list = PageDbHolder.Companion.createPageDao().getRecentPages();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    list = new ArrayList<>();
                }
                final List historyTags = list;
                // Deliver the loaded tags on the main thread
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // A new ArrayList copy is handed to the view, so the view never holds the
                        // list object returned by the DAO.
                        getView().onPagesLoaded(new ArrayList<>(historyTags));
                    }
                });
            }
        });
    }

    public final void clearHistory() {
        // ClearSearchHistoryTask runs the same deleteAllPages call as ClearHistoryTask.
        SchedulerProvider.execute("tags", (BaseTask) new ClearSearchHistoryTask("CHistoryT"));
    }

    /**
     * Reached only for a non-empty key; it turns load-more and refresh off before the request, and
     * only a failure for the still-current key turns load-more back on.
     */
    public final void doSearch(CapaPagesActivity capaPagesActivity, String key, CapaPostGeoInfo capaPostGeoInfo, String fromType) {
        TagLog.logDebugIfEnabled(this.logTag, "doSearch key: " + key);
        this.view.onLoadMoreStateChanged(false);
        this.view.onRefreshStateChanged(false);
        // Any fromType outside the four cases leaves contentType empty.
        String contentType = "";
        switch (fromType) {
            case "value_from_text":
                contentType = "note";
                break;
            case "value_from_flash":
                contentType = "video";
                break;
            case "value_from_image":
                contentType = "image";
                break;
            case "value_from_video":
                contentType = "video";
                break;
        }
        // True for every origin except text and video; for example, "value_from_image" or
        // "value_from_flash" sends 1, while "value_from_text" or "value_from_video" sends 0.
        boolean notTextOrVideo = !Intrinsics.areEqual(fromType, "value_from_text") && !Intrinsics.areEqual(fromType, "value_from_video");
        // Sends the key, the geo JSON, the derived content type and flag, and fixed numeric
        // arguments. The type slot is an empty string here, while PagesSeekTypePresenter fills it
        // with the seek type.
        ApiManager.INSTANCE.getPageService().requestPagesSeekList(key, 1, 30, capaPostGeoInfo.toPoiJson(), "", contentType, 0, notTextOrVideo ? 1 : 0, 1).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(capaPagesActivity)).subscribe(new Consumer<PageSeekTypeResponse>() {
            @Override
            public void accept(PageSeekTypeResponse response) {
                TagLog.logInfo(logTag, "requestPagesSearchList success->" + response.getTags() + "->" + response.getTags().isEmpty());
                // Drop results for a key that is no longer the current one
                if (!Intrinsics.areEqual(key, capaPagesActivity.getSearchKey())) {
                    return;
                }
                getView().onSeekTypeLoaded(response);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                TagLog.logInfoWithThrowable(logTag, "requestPagesSearchList error", throwable);
                // Errors are filtered the same way, so a failure for an outdated key leaves
                // load-more off.
                if (!Intrinsics.areEqual(key, capaPagesActivity.getSearchKey())) {
                    return;
                }
                getView().onLoadMoreStateChanged(true);
            }
        });
    }
}
