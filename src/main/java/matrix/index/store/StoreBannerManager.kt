package matrix.index.store

import android.content.Context
import app.api.LoaderFactory
import app.feed.banner.IndexStoreBanners
import app.feed.banner.TopTabs
import com.lorvodex.matrix.v2.store.entities.StoreBubble
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import lib.app.matrix.feature.store.TabTitleUpdate
import matrix.index.store.model.StorePageConfig
import store.banner.StoreBannerCache

/**
 * The store tab's data: the index (banner blocks, category tabs, page settings) from the back end,
 * kept here and saved to the banner cache, from which the tab first shows what it saw last time.
 * Each index loaded updates the categories, the page settings and the tab titles it streams.
 */
class StoreBannerManager {

    private val categories = BehaviorSubject.create<ArrayList<TopTabs>>()
    private val storePageConfig = BehaviorSubject.create<StorePageConfig>()
    private val tabTitleUpdate = PublishSubject.create<TabTitleUpdate>()
    private var banners: IndexStoreBanners? = null
    private var context: Context? = null

    fun getCategories(): Observable<ArrayList<TopTabs>> = categories.hide()

    fun getStorePageConfig(): Observable<StorePageConfig> = storePageConfig.hide()

    fun getTabTitleUpdate(): Observable<TabTitleUpdate> = tabTitleUpdate.hide()

    /** Forgets the index held, so the next refresh starts the list again from what the back end sends. */
    fun resetPage() {
        banners = null
    }

    /** Loads the index from the back end; gives its banner blocks, in order. */
    fun refreshStoreFeed(): Observable<ArrayList<Any>> = LoaderFactory.getStoreService().loadIndexStoreBanners()
        .doOnNext { update(it) }
        .doOnNext { loaded -> context?.let { StoreBannerCache.INSTANCE.saveBanners(it, loaded).subscribe({}, {}) } }
        .map { ArrayList<Any>(it.homeFeedBanners) }

    /** The banner blocks held now. */
    fun refreshBanners(): Observable<ArrayList<Any>> =
        Observable.just(ArrayList<Any>(banners?.homeFeedBanners ?: arrayListOf()))

    /** The index saved last time, unless one is held already. */
    fun loadBanners(context: Context): Observable<IndexStoreBanners> {
        this.context = context.applicationContext
        return StoreBannerCache.INSTANCE.loadBanners(context)
            .filter { banners == null }
            .doOnNext { update(it) }
    }

    /** The page settings of the index held, once one is there. */
    fun prefetch(): Observable<StorePageConfig> = storePageConfig.take(1)

    /** The store's bubble; [showGuide] asks for the first-visit guide bubble. */
    fun loadStoreBubble(showGuide: Boolean): Observable<StoreBubble> =
        LoaderFactory.getStoreService().loadStoreBubble(showGuide)

    private fun update(index: IndexStoreBanners) {
        banners = index
        categories.onNext(ArrayList(index.topTabs))
        storePageConfig.onNext(StorePageConfig(index.screenSetting, index.extraInfo))
        index.topTabs.forEachIndexed { position, tab ->
            if (tab.subTitle.isNotEmpty()) {
                tabTitleUpdate.onNext(TabTitleUpdate(position, tab.name + " " + tab.subTitle))
            }
        }
    }
}
