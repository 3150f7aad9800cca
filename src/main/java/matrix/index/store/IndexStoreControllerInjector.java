/*
 * Static setters that write injected values straight into an IndexStoreController's fields, so
 * those fields must be accessible from this package. DaggerIndexStoreComponent calls each setter
 * once per injection, after the presenter has been set. None of them checks for null; the
 * component and the factories do that before calling. Several setters store into fields whose
 * names differ from the setter's name, so trace values by field name: for example,
 * setTrackListener fills indexStoreRepository.
 */
package matrix.index.store;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.v2.store.IndexStoreController;
import com.lorvodex.matrix.v2.store.entities.StoreBubble;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import dagger.MembersInjector;
import matrix.index.store.model.FeedItem;
import app.feed.banner.IndexStoreBanners;
import kotlin.Unit;

public final class IndexStoreControllerInjector {
    public static void setActivity(IndexStoreController indexStoreController, XhsActivity xhsActivity) {
        indexStoreController.activity = xhsActivity;
    }

    public static void setAdapter(IndexStoreController indexStoreController, MultiTypeAdapter multiTypeAdapter) {
        indexStoreController.adapter = multiTypeAdapter;
    }

    /**
     * The banner manager becomes the controller's indexStoreRepository, which IndexStoreRouter
     * later passes to the component's inject(StoreBannerManager).
     */
    public static void setTrackListener(IndexStoreController indexStoreController, StoreBannerManager storeBannerManager) {
        indexStoreController.indexStoreRepository = storeBannerManager;
    }

    public static void setStoreBubbles(IndexStoreController indexStoreController, io.reactivex.subjects.BehaviorSubject<StoreBubble> storeBubbleSubject) {
        indexStoreController.storeBubbleSubject = storeBubbleSubject;
    }

    public static void setNameSubject(IndexStoreController indexStoreController, io.reactivex.subjects.PublishSubject<String> categoryRefreshSubject) {
        indexStoreController.categoryRefreshSubject = categoryRefreshSubject;
    }

    public static void setFeedSubject(IndexStoreController indexStoreController, io.reactivex.subjects.BehaviorSubject<FeedItem> updateStoreTopUiSubject) {
        indexStoreController.updateStoreTopUiSubject = updateStoreTopUiSubject;
    }

    public static void setBubbleEvents(IndexStoreController indexStoreController, io.reactivex.subjects.PublishSubject<IndexStoreBanners> indexStoreBannersSubject) {
        indexStoreController.indexStoreBannersSubject = indexStoreBannersSubject;
    }

    /**
     * Receives the parent's pageEvents subject, the same one that getEventSubject() returns.
     */
    public static void setTrackSubject(IndexStoreController indexStoreController, io.reactivex.subjects.PublishSubject<Unit> refreshSubject) {
        indexStoreController.refreshSubject = refreshSubject;
    }

    /**
     * Receives the component's showBubble subject, which RefreshSubjectFactory builds.
     */
    public static void setRefreshSignal(IndexStoreController indexStoreController, io.reactivex.subjects.PublishSubject<Boolean> showBubble) {
        indexStoreController.showBubble = showBubble;
    }

    public static void setVisibleSignal(IndexStoreController indexStoreController, io.reactivex.subjects.PublishSubject<Boolean> storeVisible) {
        indexStoreController.storeVisible = storeVisible;
    }
}
