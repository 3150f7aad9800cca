/*
 * Presenter for pages within one seek type: an empty key fetches that type's default list, and any
 * other key runs a keyword search that carries the type. Both paths switch load-more and refresh
 * off, call the page service, observe on the main thread and bind to the activity's lifecycle
 * through AutoDispose. Before reaching the view, each success callback checks the activity's
 * current search key, so a reply that no longer matches is dropped. search is the entry point that
 * null-checks arguments and picks the path.
 */
package tags.pages.presenter;

import com.lorvodex.tags.library.entity.CapaPostGeoInfo;
import com.lorvodex.tags.library.entity.PageDefaultTypeResponse;
import com.lorvodex.tags.library.entity.PageSeekTypeResponse;
import com.lorvodex.tags.library.entity.PagesSeekType;
import com.lorvodex.tags.library.pages.activity.CapaPagesActivity;

import com.uber.autodispose.AutoDispose;
import tags.net.api.ApiManager;
import app.sticker.pages.PageTypeListener;
import app.input.TagLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class PagesSeekTypePresenter {
    /**
     * Tag used for every log call in this class.
     */
    public final String logTag = "PagesSeekTypePresenter";
    public final PageTypeListener view;

    public PagesSeekTypePresenter(PageTypeListener pageTypeListener) {
        Intrinsics.checkParameterIsNotNull(pageTypeListener, "view");
        this.view = pageTypeListener;
    }

    public final PageTypeListener getView() {
        return this.view;
    }

    /**
     * Load-more and refresh are switched off first, and only a failure turns load-more back on.
     * A response is passed to the view only while the current key is still empty.
     */
    public final void loadDefaultTypes(CapaPagesActivity capaPagesActivity, PagesSeekType pagesSeekType, CapaPostGeoInfo capaPostGeoInfo, String fromType) {
        this.view.onLoadMoreStateChanged(false);
        this.view.onRefreshStateChanged(false);
        ApiManager.INSTANCE.getPageService().requestPagesDefaultTypeList(pagesSeekType.getType(), capaPostGeoInfo.toPoiJson()).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(capaPagesActivity)).subscribe(new Consumer<PageDefaultTypeResponse>() {
            @Override
            public void accept(PageDefaultTypeResponse response) {
                // The key is read when the reply arrives, not when the request was sent. If a key
                // such as "ab" was entered in between, the default list is dropped; a null or ""
                // key lets it through.
                String currentKey = capaPagesActivity.getSearchKey();
                if (currentKey != null && currentKey.length() != 0) {
                    return;
                }
                PageTypeListener listener = getView();
                listener.onDefaultTypeLoaded(response);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // This failure path does not check the current key, unlike the failure path in
                // doSearch.
                getView().onLoadMoreStateChanged(true);
            }
        });
    }

    /**
     * Every argument is null-checked, then the key alone picks the path; fromType changes the
     * request only on the search path.
     */
    public final void search(CapaPagesActivity capaPagesActivity, PagesSeekType pagesSeekType, String key, CapaPostGeoInfo capaPostGeoInfo, String fromType) {
        Intrinsics.checkParameterIsNotNull(capaPagesActivity, "activity");
        Intrinsics.checkParameterIsNotNull(pagesSeekType, "pageType");
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(capaPostGeoInfo, "geoInfo");
        Intrinsics.checkParameterIsNotNull(fromType, "fromType");
        if (key.length() == 0) {
            loadDefaultTypes(capaPagesActivity, pagesSeekType, capaPostGeoInfo, fromType);
        } else {
            doSearch(capaPagesActivity, pagesSeekType, key, capaPostGeoInfo, fromType);
        }
    }

    public final void doSearch(CapaPagesActivity capaPagesActivity, PagesSeekType pagesSeekType, String key, CapaPostGeoInfo capaPostGeoInfo, String fromType) {
        TagLog.logDebugIfEnabled(this.logTag, "doSearch key: " + key);
        this.view.onLoadMoreStateChanged(false);
        this.view.onRefreshStateChanged(false);
        // Same mapping as in PagesSearchPresenter; an unknown fromType sends an empty contentType.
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
        // Only text turns this flag off. Unlike PagesSearchPresenter, "value_from_video" sends 1
        // here, while "value_from_text" sends 0.
        boolean notText = true;
        if (Intrinsics.areEqual(fromType, "value_from_text")) {
            notText = false;
        }
        // Passes the seek type's value in the slot where PagesSearchPresenter sends an empty
        // string; the other arguments are the same as there.
        ApiManager.INSTANCE.getPageService().requestPagesSeekList(key, 1, 30, capaPostGeoInfo.toPoiJson(), pagesSeekType.getType(), contentType, 0, notText ? 1 : 0, 1).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(capaPagesActivity)).subscribe(new Consumer<PageSeekTypeResponse>() {
            @Override
            public void accept(PageSeekTypeResponse response) {
                TagLog.logInfo(logTag, "requestPagesSearchList success->" + response.getTags() + "->" + response.getTags().isEmpty());
                // Drop results for a key that is no longer the current one
                if (!Intrinsics.areEqual(key, capaPagesActivity.getSearchKey())) {
                    return;
                }
                PageTypeListener listener = getView();
                listener.onSeekTypeLoaded(response);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                TagLog.logInfoWithThrowable(logTag, "requestPagesSearchList error", throwable);
                // A failure for a key that is no longer current is ignored and leaves load-more
                // off.
                if (!Intrinsics.areEqual(key, capaPagesActivity.getSearchKey())) {
                    return;
                }
                getView().onLoadMoreStateChanged(true);
            }
        });
    }
}
