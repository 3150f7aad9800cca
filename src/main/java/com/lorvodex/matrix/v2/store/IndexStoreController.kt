/*
 * Runs the store tab page. It links the presenter's views and click streams to routing and
 * tracking. It loads categories, page config, banners and the feed from StoreBannerManager, then
 * pushes the results into the adapter, the tab pager and several injected subjects. onAttach sets
 * everything up in a fixed order: the cart button creates the pendant helper and
 * bindInterceptTouchListener creates the top bar controller, both before subscribePageConfig, so
 * config that arrives at once still reaches them through their null-safe calls. Visibility comes
 * from the presenter's stream and from activity resume and pause. Both paths end in onStoreShown
 * or onStoreHidden, which time the stay and release a pending bubble.
 */
package com.lorvodex.matrix.v2.store

import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.viewpager.widget.ViewPager
import com.uber.autodispose.AutoDispose
import com.lorvodex.android.xhscomm.router.Routers
import com.lorvodex.foundation.framework.v2.XhsActivity
import com.lorvodex.matrix.store.view.CustomBehavior
import com.lorvodex.matrix.store.view.CustomCoordinatorLayout
import com.lorvodex.matrix.store.view.tab.StoreTabLayout
import com.lorvodex.matrix.v2.store.adapter.StoreTabsPagerAdapter
import com.lorvodex.matrix.v2.store.entities.StoreBubble
import com.lorvodex.matrix.v2.store.itembinder.feed.StoreCategoryView
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import com.lorvodex.widgets.XYTabLayout
import com.lorvodex.xhstheme.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import lib.app.events.refresh.PageRefreshEvent
import app.framework.BaseController
import app.modules.core.parse.ColorParser
import app.matrix.config.FeatureSwitch
import lib.app.matrix.base.utils.DrawableTintUtils
import app.error.ErrorLogger
import matrix.index.store.IndexStorePresenter
import matrix.index.store.IndexStoreRouter
import matrix.index.store.StoreBannerManager
import lib.app.matrix.feature.store.TabTitleUpdate
import matrix.index.store.model.StorePageConfig
import matrix.index.store.model.FeedItem as StoreTopUiState
import app.feed.banner.IndexStoreBanners
import app.feed.banner.StoreBannerItem
import app.feed.banner.ExtraInfo as StoreExtraInfo
import app.feed.banner.TopTabs
import store.banner.StoreTopBarController
import app.store.exposure.BannerExposureTracker
import lib.app.matrix.mall.helper.PendantHelper
import lib.app.matrix.mall.helper.TabPointHelper
import app.modules.matrix.common.tracking.StoreLiveTrack
import app.modules.matrix.common.track.StripIntellectTracker
import lib.app.matrix.page.MatrixPageManager
import lib.app.skin.SkinManager
import app.core.theme.ThemeUtils
import app.theme.ActivityLifecycle
import app.theme.ColorUtils
import lib.core.design.util.TextViewUtils
import app.storage.KeyValueStore
import app.event.bus.EventBus
import app.core.utils.view.hide
import app.core.utils.view.show
import app.core.utils.rx.subscribeNext
import app.core.utils.rx.subscribeScoped
import app.core.utils.rx.subscribeScopedWithError
import app.core.utils.view.throttleClicks

/**
 * Acts as the listener for the pager and for both tab layout types; setPageListener and the two
 * register methods add this instance to them.
 */
class IndexStoreController : BaseController<IndexStorePresenter, IndexStoreController, IndexStoreRouter>(), ViewPager.OnPageChangeListener, XYTabLayout.Listener, SkinManager.SkinChangeListener, StoreTabLayout.Listener {

    companion object

    @Inject
    lateinit var activity: XhsActivity
    @Inject
    lateinit var indexStoreRepository: StoreBannerManager
    @Inject
    lateinit var adapter: MultiTypeAdapter
    /**
     * Receives top bar state from setBigSaleColor; the same subject is handed to
     * StoreTopBarController.
     */
    @Inject
    lateinit var updateStoreTopUiSubject: BehaviorSubject<StoreTopUiState>
    /**
     * Each emission reloads both banners and the feed.
     */
    @Inject
    lateinit var refreshSubject: PublishSubject<Unit>
    /**
     * Gets a bubble only after showPendingBubble accepts it.
     */
    @Inject
    lateinit var storeBubbleSubject: BehaviorSubject<StoreBubble>
    /**
     * Emits true from onStoreShown and false from onStoreHidden.
     */
    @Inject
    lateinit var storeVisible: PublishSubject<Boolean>
    /**
     * Each emission marks a bubble as requested; it is delivered now if the page is visible,
     * otherwise on the next show.
     */
    @Inject
    lateinit var showBubble: PublishSubject<Boolean>
    /**
     * Only used when the category feed switch is on, in place of notifying the adapter.
     */
    @Inject
    lateinit var indexStoreBannersSubject: PublishSubject<IndexStoreBanners>
    /**
     * Carries the current category id when a pull-to-refresh happens on a tab other than the
     * default one.
     */
    @Inject
    lateinit var categoryRefreshSubject: PublishSubject<String>

    /**
     * Holds the last loaded bubble until it is delivered. It is cleared on delivery, so each load
     * is delivered at most once.
     */
    private var storeBubble: StoreBubble? = null
    /**
     * Kept index-aligned with categoryViews; position n in both lists is pager page n.
     */
    private var categories = ArrayList<TopTabs>()
    /**
     * Set true once any refresh result arrives, and nothing here sets it back. From then on,
     * becoming visible no longer triggers loadBanners and refreshStoreData.
     */
    private var refreshing: Boolean = false
    /**
     * Last value from the presenter's visibility stream; it gates the resume handling and bubble
     * delivery.
     */
    private var pageVisible: Boolean = false
    private var liveCardHelper: BannerExposureTracker? = null
    private var pendantHelper: PendantHelper? = null
    private var tabPointHelper: TabPointHelper? = null
    private var topUiHelper: StoreTopBarController? = null
    /**
     * Means a bubble was asked for but not yet delivered, not that one is on screen.
     */
    private var bubbleShown = false
    /**
     * Set on a drag and cleared by the next onPageSelected, so tracking can tell a swipe from a
     * tab tap.
     */
    private var pageScrolling = false
    /**
     * Big sale colour string from page config; an empty string selects the theme-based top bar in
     * setBigSaleColor.
     */
    private var bigSaleColor = ""
    /**
     * Default cart route. updateCartLink replaces it only with a non-empty value, and the click
     * handler reads it at click time, so later config changes apply.
     */
    private var cartLink = "appdiscover://webview/www.app.example/user/shopping_cart?isRN=true&rnName=shopping-cart&rnPath=user/shopping_cart"
    /**
     * One view per entry in categories, rebuilt together in setupCategories.
     */
    private val categoryViews = ArrayList<StoreCategoryView>()
    /**
     * Start of the current visible stretch in milliseconds; -1 means no stretch is being timed.
     */
    private var visibleStartTime = -1L
    /**
     * Matches the id given to the fallback tab. This value sends pull-to-refresh to the main feed,
     * and any other value sends it to categoryRefreshSubject.
     */
    private var currentCategoryId = "categoryforall"
    /**
     * Cleared only when the category feed switch is on, so the first-category event fires once, on
     * the first show with the switch on.
     */
    private var firstShow = true

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        // Removed again in onDetach; each skin change reloads the feed and restyles the tabs.
        SkinManager.getInstance()?.addSkinChangeListener(this)
        EventBus.toObservable(PageRefreshEvent::class.java).`as`(AutoDispose.autoDisposable(this)).subscribeNext {
            onEvent(it)
        }
        subscribeVisibility()
        subscribeLifecycle()
        // The presenter gets the adapter before any subscription below can dispatch items into it.
        presenter.initView(adapter)
        subscribeCategoryRefresh()
        initCartButton()
        initLiveCardHelper()
        // The pager gets this page listener here, before subscribeCategories installs its adapter.
        setupTabLayout()
        // Also builds topUiHelper, which dispatchUpdatesToRecyclerView and updateStorePageConfig
        // use.
        bindInterceptTouchListener()
        subscribeCategories()
        subscribePageConfig()
        subscribeTabEvents()
        subscribeBannerState()
        subscribeRefresh()
        subscribeStoreBubble()
    }

    override fun onDetach() {
        super.onDetach()
        // Undoes the helpers set up in onAttach; stopTracking does nothing when no tracker was
        // created.
        presenter.resetLiveBinder()
        tabPointHelper?.release()
        liveCardHelper?.stopTracking()
        SkinManager.getInstance()?.removeSkinChangeListener(this)
    }

    override fun onPageScrollStateChanged(state: Int) {
        // 1 == ViewPager.SCROLL_STATE_DRAGGING
        if (state == 1) {
            // Only the dragging state sets the flag; settling and idle leave it for onPageSelected
            // to clear.
            pageScrolling = true
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * Example: a drag from tab 0 sets the flag, and onPageSelected(1) reports a swipe and then
     * clears it. A tab tap selects without a drag, so it reports false.
     */
    override fun onPageSelected(position: Int) {
        StripIntellectTracker.trackTabSelected(position, categories, pageScrolling)
        pageScrolling = false
    }

    fun onEvent(event: PageRefreshEvent) {
        // Events for other target pages are ignored.
        if (event.targetPage != 2) {
            return
        }
        presenter.getAppBarLayout()?.setExpanded(true, true)
        presenter.getStoreViewPager()?.let {
            // The feed reloads only when the current pager index has a matching category view;
            // with no categories yet, nothing is scrolled or refreshed.
            if (it.currentItem >= 0 && it.currentItem < categoryViews.size) {
                categoryViews[it.currentItem].scrollToTop()
                refreshStoreData()
            }
        }
    }

    override fun onSkinChange(skinManager: SkinManager?, curTheme: Int, oldTheme: Int) {
        // Reloads the feed and reapplies theme-dependent tab colours and refresh styling for the
        // new skin.
        refreshStoreData()
        applyTabColors(presenter.getXyTabLayout())
        presenter.applyRefreshStyle()
    }

    private fun subscribeLifecycle() {
        activity.lifecycle().subscribeScoped(this) {
            if (it == null) {
                return@subscribeScoped
            }
            when (it) {
                // Resume reports shown only if the page was last known visible. Pause always
                // reports hidden, and the visibleStartTime guard in onStoreHidden stops a second
                // stay time from being sent.
                ActivityLifecycle.LifecycleEvent.ON_RESUME -> {
                    pendantHelper?.onShow()
                    if (pageVisible) {
                        onStoreVisibilityChanged(true)
                    }
                }
                ActivityLifecycle.LifecycleEvent.ON_PAUSE -> {
                    pendantHelper?.onHide()
                    onStoreVisibilityChanged(false)
                }
                else -> {}
            }
        }
    }

    private fun subscribeHeaderEvents() {
        presenter.carouselExposeEvents().subscribeScoped(this) {
            StripIntellectTracker.trackEntranceImpression(it.id, it.pos, it.modelType, it.link)
        }
        presenter.carouselClickEvents().subscribeScoped(this) {
            StripIntellectTracker.trackEntranceClick(it.pos, it.id, it.modelType, it.link)
            openLink(it.link)
        }
        // Scroll and show events open fixed pages and ignore their payload.
        presenter.carouselScrollEvents().subscribeScoped(this) {
            openLink("https://www.app.example/genuine")
        }
        presenter.carouselShowEvents().subscribeScoped(this) {
            openLink("https://pages.app.example/event/page/sale/65ee0b49e38d41f1838c65d2dab90fc4")
        }
    }

    private fun subscribeTabEvents() {
        subscribeHeaderEvents()
        subscribeLiveCards()
        // Each handler below opens the event's link and then sends its tracking call.
        presenter.stripEvents().subscribeScoped(this) {
            openLink(it.link)
            StripIntellectTracker.trackItemClick(it.pos, it.title, it.id, it.modelType, it.link)
        }
        presenter.multiColumnEvents().subscribeScoped(this) {
            openLink(it.link)
            StripIntellectTracker.trackCardClick(0, it.id, it.link, it.modelType)
        }
        presenter.threeColumnEvents().subscribeScoped(this) {
            openLink(it.link)
            StripIntellectTracker.trackColumnItemClick(it.pos, it.id, it.link, it.type.toString(), it.tabIndex, "one-column-three")
        }
        presenter.fourColumnEvents().subscribeScoped(this) {
            openLink(it.link)
            val type = it.businessType
            // A blank business type sends the generic goods click; otherwise the business goods
            // click. This handler always reports position 0.
            if (type.isNullOrBlank()) {
                StripIntellectTracker.trackGoodsClick(0, it.title, it.id, it.modelType, it.link)
            } else {
                StripIntellectTracker.trackBusinessGoodsClick(it.title, it.id, it.modelType, it.link, 0)
            }
        }
        presenter.twoColumnFourEvents().subscribeScoped(this) {
            openLink(it.link)
            val type = it.businessType
            // Same split as the four-column handler, but it reports the item's objectPosition.
            if (type.isNullOrBlank()) {
                StripIntellectTracker.trackGoodsClick(it.objectPosition, it.title, it.id, it.modelType, it.link)
            } else {
                StripIntellectTracker.trackBusinessGoodsClick(it.title, it.id, it.modelType, it.link, it.objectPosition)
            }
        }
        presenter.strip200Events().subscribeScoped(this) {
            openLink(it.link)
            StripIntellectTracker.trackCardClick(0, it.id, it.link, it.modelType)
        }
        presenter.strip252Events().subscribeScoped(this) {
            openLink(it.link)
            StripIntellectTracker.trackCardClick(0, it.id, it.link, it.modelType)
        }
        presenter.twoColumnIntellectEvents().subscribeScoped(this) {
            openLink(it.link)
            StripIntellectTracker.trackColumnItemClick(it.pos, it.id, it.link, it.type.toString(), it.tabIndex, "intellect-two-column")
        }
        presenter.threeColumnIntellectEvents().subscribeScoped(this) {
            openLink(it.link)
            StripIntellectTracker.trackColumnItemClick(it.pos, it.id, it.link, it.type.toString(), it.tabIndex, "intellect-three-column")
        }
        presenter.stripIntellectEvents().subscribeScoped(this) {
            openLink(it.first.url)
            // The tracked title comes from the first entry of the model's data list; the link
            // comes from the first element of the pair.
            StripIntellectTracker.trackStripIntellectClick(0, it.second.data[0].title, it.second.id, "strip-intellect", it.first.url)
        }
    }

    private fun initLiveCardHelper() {
        // With the category feed switch on, no exposure tracker is created.
        if (FeatureSwitch.isCategoryFeedEnabled()) {
            return
        }
        if (liveCardHelper == null) {
            // Created once and reused across attaches. The lambda gives it the adapter on demand,
            // so it always reads the current items.
            liveCardHelper = BannerExposureTracker(presenter.getIndexStoreRecyclerView()) { adapter }
        }
        liveCardHelper?.startTracking()
    }

    private fun subscribeLiveCards() {
        presenter.liveShowEvents().subscribeScoped(this) {
            openLink(it.link)
            StripIntellectTracker.trackLiveCardClick(it.title, it.liveId, it.modelType, it.link)
        }
        presenter.liveClickEvents().subscribeScoped(this) {
            openLink(it.link)
            StripIntellectTracker.trackLiveBannerClick(it)
        }
        presenter.liveExposeEvents().subscribeScoped(this) {
            StripIntellectTracker.trackLiveBannerImpression(it)
        }
        // Close events with an empty link are dropped. Taps within 500 ms collapse to the first,
        // so a double tap opens the link once.
        presenter.liveCloseEvents().filter(Predicate<StoreLiveTrack> { t -> t.link.length > 0 }).throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribeScoped(this) {
                openLink(it.link)
                StripIntellectTracker.trackRecommendLiveClick(it.title, it.liveId, it.modelType, it.link)
            }
    }

    private fun subscribeVisibility() {
        presenter.getStoreVisibleObservable().subscribeScopedWithError(this, {
            pageVisible = it
            // Banners and feed reload on show only until the first refresh result has set
            // refreshing.
            if (it && !refreshing) {
                loadBanners()
                refreshStoreData()
            }
            updateStoreVisibility(it)
            // Reports the new visibility to the page manager under the "store" key.
            MatrixPageManager.getInstance()?.statusListener?.changeFragmentStatus("store", it)
        }, ErrorLogger::logError)
    }

    private fun setupTabLayout() {
        // Nothing is set up while there is no linker.
        linker ?: return
        // The new tab layout is used only when its switch is on and the category feed switch is
        // off; otherwise the XY layout is shown and listened to.
        if (FeatureSwitch.isStoreTabLayoutEnabled() && !FeatureSwitch.isCategoryFeedEnabled()) {
            presenter.getNewTabLayout()?.setSelectedTabIndicatorColor(Color.TRANSPARENT)
            presenter.getNewTabLayout()?.let { it.show() }
            presenter.getXyTabLayout()?.let { it.hide() }
            registerStoreTabListeners(presenter.getNewTabLayout())
        } else {
            presenter.getNewTabLayout()?.let { it.hide() }
            presenter.getXyTabLayout()?.let { it.show() }
            registerTabListeners(presenter.getXyTabLayout())
        }
        // The XY layout is bound to the pager in both cases. The new layout is bound whenever its
        // switch is on, even while it is hidden.
        presenter.getXyTabLayout()?.setupWithViewPager(presenter.getStoreViewPager())
        if (FeatureSwitch.isStoreTabLayoutEnabled()) {
            presenter.getNewTabLayout()?.let { it.setupWithViewPager(presenter.getStoreViewPager()) }
        }
        setPageListener(presenter.getStoreViewPager())
    }

    private fun subscribeCategories() {
        // Categories are handled on the main thread because setupCategories builds views and sets
        // the pager adapter.
        indexStoreRepository.getCategories().observeOn(AndroidSchedulers.mainThread()).subscribeScopedWithError(this, {
            setupCategories(it)
        }, ErrorLogger::logError)
    }

    private fun subscribePageConfig() {
        // A null config is ignored by updateStorePageConfig.
        indexStoreRepository.getStorePageConfig().observeOn(AndroidSchedulers.mainThread())
            .subscribeScopedWithError(this, ::updateStorePageConfig, ErrorLogger::logError)
        indexStoreRepository.getTabTitleUpdate().observeOn(AndroidSchedulers.mainThread()).subscribeScopedWithError(this, { update ->
            updateTabTitle(update)
        }, ErrorLogger::logError)
    }

    private fun subscribeRefresh() {
        refreshSubject.subscribeScopedWithError(this, {
            loadBanners()
            refreshStoreData()
        }, ErrorLogger::logError)
    }

    private fun refreshStoreData() {
        // Resets paging so the refresh starts again from the first page.
        indexStoreRepository.resetPage()
        // The spinner is turned on when the refresh subscribes and off in doFinally, which runs on
        // success, error or dispose.
        indexStoreRepository.refreshStoreFeed().observeOn(AndroidSchedulers.mainThread())
            .doFinally(Action { presenter.setRefreshing(false) })
            .doOnSubscribe { presenter.setRefreshing(true) }
            .subscribeScopedWithError(this, ::doOnNextWhenRefresh, ErrorLogger::logError)
    }

    private fun doOnNextWhenRefresh(models: ArrayList<Any>) {
        // Each refresh result replaces all items rather than appending to them.
        refreshing = true
        dispatchUpdatesToRecyclerView(models)
    }

    private fun subscribeBannerState() {
        // Only the prefetch's errors matter here; its values are discarded.
        indexStoreRepository.prefetch().subscribeScopedWithError(this, {
        }, ErrorLogger::logError)
    }

    private fun subscribeCategoryRefresh() {
        presenter.getRefreshEvents().subscribeScoped(this) {
            if (FeatureSwitch.isCategoryFeedEnabled()) {
                // The default tab reloads the main feed. Other tabs get their id on
                // categoryRefreshSubject, and the spinner is cleared at once because this
                // controller starts no request for them.
                if (currentCategoryId == "categoryforall") {
                    refreshStoreData()
                } else {
                    categoryRefreshSubject.onNext(currentCategoryId)
                    presenter.setRefreshing(false)
                }
            } else {
                refreshStoreData()
            }
        }
    }

    private fun dispatchUpdatesToRecyclerView(models: ArrayList<Any>) {
        adapter.items = models
        // With the category feed switch on, the adapter is not notified. Instead, the
        // StoreBannerItem entries are published as banners. Example: items [banner A, card, banner
        // B] give homeFeedBanners [A, B].
        if (FeatureSwitch.isCategoryFeedEnabled()) {
            val banners = IndexStoreBanners()
            val newList = ArrayList<StoreBannerItem>()
            for (it in adapter.items) {
                if (it is StoreBannerItem) {
                    newList.add(it)
                }
            }
            banners.homeFeedBanners = newList
            indexStoreBannersSubject.onNext(banners)
        } else {
            adapter.notifyDataSetChanged()
        }
        // Runs after layout so the measured height is current; 0 is passed if the view is gone by
        // then.
        presenter.getIndexStoreRecyclerView()?.post {
            topUiHelper?.updatePinnedHeight(presenter.getIndexStoreRecyclerView()?.measuredHeight ?: 0)
        }
    }

    private fun initCartButton() {
        setCartIcon(presenter.getShoppingCart(), R.drawable.cart)
        // Clicks are throttled and cartLink is read when the click happens.
        presenter.getShoppingCart().throttleClicks().subscribeScoped(this) { Routers.build(cartLink).open(activity); StripIntellectTracker.trackCartClick() }
        initPendantHelper()
    }

    private fun initPendantHelper() {
        // Created once and kept across calls.
        if (pendantHelper == null) {
            pendantHelper = PendantHelper(presenter.getStoreFloatButton())
        }
    }

    private fun updateStoreVisibility(visible: Boolean) {
        onStoreVisibilityChanged(visible)
    }

    private fun onStoreVisibilityChanged(visible: Boolean) {
        if (visible) {
            onStoreShown()
        } else {
            onStoreHidden()
        }
    }

    private fun onStoreShown() {
        pendantHelper?.onShow()
        StripIntellectTracker.trackStoreShown()
        // Starts the stay timer that onStoreHidden reads.
        visibleStartTime = System.currentTimeMillis()
        StripIntellectTracker.trackStoreExposure()
        storeVisible.onNext(true)
        if (firstShow && FeatureSwitch.isCategoryFeedEnabled()) {
            StripIntellectTracker.trackFirstCategoryShow()
            firstShow = false
        }
        // Delivers a bubble that was asked for while the page was hidden.
        if (bubbleShown) {
            showPendingBubble()
        }
    }

    private fun onStoreHidden() {
        storeVisible.onNext(false)
        pendantHelper?.onHide()
        // Example: shown at 10000 ms and hidden at 13500 ms reports 3500. The timer then resets to
        // -1, so a second hide without a show reports nothing.
        if (visibleStartTime > 0) {
            val timeCost = System.currentTimeMillis() - visibleStartTime
            StripIntellectTracker.trackStoreStayTime(timeCost)
            visibleStartTime = -1
        }
    }

    private fun setCartIcon(view: AppCompatImageView, @DrawableRes iconRes: Int) {
        // Returns without changing the view if the drawable cannot be loaded.
        val res = ContextCompat.getDrawable(activity, iconRes) ?: return
        val drawableWrap = DrawableCompat.wrap(res).mutate()
        val color = -1
        DrawableCompat.setTint(drawableWrap, color)
        DrawableTintUtils.tint(res, color)
        view.setImageDrawable(res)
    }

    private fun setPageListener(pager: ViewPager?) {
        // Removing first keeps this instance registered only once if the method runs again.
        pager?.removeOnPageChangeListener(this)
        pager?.addOnPageChangeListener(this)
    }

    override fun onTabReselected(tab: StoreTabLayout.Tab?) {}

    private fun registerStoreTabListeners(layout: StoreTabLayout?) {
        // Remove then add, so repeated setup never doubles the callbacks.
        layout?.removeOnTabSelectedListener(this)
        layout?.addOnTabSelectedListener(this)
    }

    override fun onTabReselected(tab: XYTabLayout.Tab?) {}

    private fun registerTabListeners(layout: XYTabLayout?) {
        layout?.removeOnTabSelectedListener(this)
        layout?.addOnTabSelectedListener(this)
    }

    override fun onTabSelected(tab: StoreTabLayout.Tab) {}

    /**
     * Any XY tab selection restyles every tab, so the old tab loses bold and its alternate title
     * too. The StoreTabLayout callbacks do nothing.
     */
    override fun onTabSelected(tab: XYTabLayout.Tab?) {
        updateTabStyles(presenter.getXyTabLayout(), categories)
    }

    private fun applyTabColors(layout: XYTabLayout?) {
        // The colours are read on each call, so a skin change picks up the new theme values.
        layout?.setTabTextColors(
            ColorUtils.getColor(R.color.xhsTheme_colorGrayLevel3),
            ColorUtils.getColor(R.color.xhsTheme_colorGrayLevel1)
        )
    }

    override fun onTabUnselected(tab: StoreTabLayout.Tab?) {}

    override fun onTabUnselected(tab: XYTabLayout.Tab?) {
    }

    private fun updateTabTitle(update: TabTitleUpdate?) {
        if (update == null) {
            return
        }
        // Runs after 100 ms and looks the tab up again at that time. If the lookup yields null,
        // nothing changes.
        presenter.getXyTabLayout()?.postDelayed({
            presenter.getXyTabLayout()?.getTabAt(update.position)?.textView?.let {
                it.text = update.title
                // Drops horizontal padding and keeps the vertical padding.
                it.setPadding(0, it.paddingTop, 0, it.paddingBottom)
            }
        }, 100L)
    }

    private fun updateStorePageConfig(config: StorePageConfig?) {
        if (config == null) {
            return
        }
        // Stored before topUiHelper receives it, so the field and the helper agree.
        bigSaleColor = config.screenSetting.bigSaleColor
        presenter.setBigSaleColor(config.screenSetting.bigSaleColor)
        updateCartLink(config.extraInfo)
        topUiHelper?.setBigSaleColor(bigSaleColor)
        // The pendant banner comes from the same screen settings as the colour.
        pendantHelper?.bindPendant(config.screenSetting.pendantBanner, activity)
        setBigSaleColor(config.screenSetting.bigSaleColor)
    }

    /**
     * 更新购物车入口
     */
    private fun updateCartLink(extraInfo: StoreExtraInfo) {
        if (extraInfo.cartLink.isNotEmpty()) {
            cartLink = extraInfo.cartLink
        }
    }

    private fun setBigSaleColor(s1: String) {
        val darkModeTextColor = ColorUtils.getColor(R.color.xhsTheme_colorGrayLevel1)
        val lightModeTextColor = ColorUtils.getColor(R.color.xhsTheme_colorWhite)

        // Chosen by theme and used only for the big sale branch.
        val color = if (ThemeUtils.isLightTheme()) lightModeTextColor else darkModeTextColor

        // A non-empty string makes a parsed coloured status bar with a light search bar. An empty
        // string gives a white status bar, GrayLevel1 text, and bar lightness that follows the
        // theme.
        if (s1.length > 0) {
            updateStoreTopUiSubject.onNext(StoreTopUiState().apply {
                searchToolBarLight = true
                statusBarColor = ColorParser.parse(s1)
                textColor = color
                statusBarLight = false
            })
        } else {
            updateStoreTopUiSubject.onNext(StoreTopUiState().apply {
                statusBarColor = lightModeTextColor
                textColor = darkModeTextColor
                searchToolBarLight = ThemeUtils.isLightTheme()
                statusBarLight = ThemeUtils.isLightTheme()
            })
        }
    }

    private fun updateTabStyles(layout: XYTabLayout?, tabs: ArrayList<TopTabs>) {
        layout?.let {
            val tabCount = it.tabCount
            // Stops at the first missing tab. Each tab's title is taken from the tabs entry at the
            // same position.
            for (position in 0 until tabCount) {
                val tab = it.getTabAt(position) ?: break
                val tv = tab.textView as TextView
                // Bold marks the selected tab; every other tab is reset to the default typeface.
                tv.typeface = if (tab.isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                TextViewUtils.applyTextStyle(tv)
                updateTabTitleAt(it, position, tabs)
            }
        }
    }

    private fun updateTabTitleAt(layout: XYTabLayout, position: Int, tabs: ArrayList<TopTabs>) {
        var tab = layout.getTabAt(position) ?: return
        val tv = tab.textView as TextView
        // Titles are swapped only for tabs that define a selected title. For example, a tab with
        // titles "Sale!" and "Sale" shows "Sale!" while selected and "Sale" otherwise.
        if (tabs[position].selectedTabTitle.isNotEmpty()) {
            tv.setPadding(0, tv.paddingTop, 0, tv.paddingBottom)
            tv.text = if (tab.isSelected) tabs[position].selectedTabTitle else tabs[position].unSelectedTabTitle
        }
    }

    private fun bindInterceptTouchListener() {
        initTopUiHelper()
        // A touch on the coordinator halts momentum: it stops the current category list's scroll
        // and the app bar's fling.
        presenter.getCoordinatorLayout()?.setOnInterceptTouchListener(object : CustomCoordinatorLayout.OnInterceptTouchListener {
            override fun onInterceptTouch() {
                val params = presenter.getAppBarLayout()?.layoutParams
                val behavior = (params as? CoordinatorLayout.LayoutParams)?.behavior
                // Nothing is stopped unless the app bar uses CustomBehavior.
                if (behavior !is CustomBehavior) return
                presenter.getStoreViewPager()?.let {
                    if (categoryViews.isNotEmpty()) {
                        val size = categoryViews.size
                        val currentItem = it.currentItem
                        if (currentItem in 0..size) {
                            categoryViews[it.currentItem].stopScroll()
                        }
                    }
                }
                behavior.stopFling()
            }
        })
    }

    private fun initTopUiHelper() {
        if (topUiHelper == null) {
            // Built once. It shares updateStoreTopUiSubject, so it gets the same top bar state
            // that setBigSaleColor emits.
            topUiHelper = StoreTopBarController(
                presenter.getAppBarLayout(), presenter.getStoreSwipeRefreshLayout(), presenter.getXyTabLayout(), presenter.getDividerView(), presenter.getNewTabLayout(), presenter.getStoreBackgroundLayer(), updateStoreTopUiSubject)
        }
    }

    private fun updateTabPointHelper(categories: ArrayList<TopTabs>) {
        // Created lazily and rebound to each new category list.
        if (tabPointHelper == null) {
            tabPointHelper = TabPointHelper()
        }
        tabPointHelper?.bindTabs(categories)
    }

    private fun setupCategories(list: ArrayList<TopTabs>) {
        // Both lists are cleared and refilled together so that their positions keep matching.
        categories.clear()
        categoryViews.clear()
        if (list.isEmpty()) {
            // No categories: fall back to a single default tab
            val tab = TopTabs()
            tab.name = "推荐"
            // Uses the default id so currentCategoryId and the refresh routing stay consistent
            // with this tab.
            tab.id = "categoryforall"
            categories.add(tab)
            categoryViews.add(StoreCategoryView(activity))
        } else {
            list.forEachIndexed { _, item ->
                categories.add(item)
                categoryViews.add(StoreCategoryView(activity))
            }
        }
        applyTabColors(presenter.getXyTabLayout())
        updateTabPointHelper(categories)
        // A new pager adapter is built over the rebuilt lists on every category update.
        presenter.getStoreViewPager()?.adapter = StoreTabsPagerAdapter(linker!!, categories, categoryViews)
        presenter.getStoreViewPager()?.adapter?.notifyDataSetChanged()
        presenter.getStoreViewPager()?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // A position with no category falls back to the default id.
                currentCategoryId = categories.getOrNull(position)?.id ?: "categoryforall"
            }
        })
    }

    /**
     * The guide flag is read and then written false in the same call, so loadStoreBubble receives
     * true only on the first attach that finds no stored value. The write does not wait for the
     * load to finish or succeed. The popup's show signal comes on a network thread and is handled
     * on the main thread, as the bubble is, so neither can miss the other.
     */
    private fun subscribeStoreBubble() {
        // Reads true when no value has been stored yet.
        val showGuide = KeyValueStore.getDefault().getBoolean("key_show_store_hamburger_tip_guide", true)
        indexStoreRepository.loadStoreBubble(showGuide)
            .observeOn(AndroidSchedulers.mainThread()).subscribeScopedWithError(this, {
                storeBubble = it
                // The page may have asked for the bubble before it came.
                if (bubbleShown && pageVisible) {
                    showPendingBubble()
                }
            }, ErrorLogger::logError)
        // Handled on the main thread like the bubble load, so both see the same bubbleShown and
        // storeBubble state.
        showBubble.observeOn(AndroidSchedulers.mainThread()).subscribeScoped(this) {
            bubbleShown = true
            if (pageVisible) {
                showPendingBubble()
            }
        }
        KeyValueStore.getDefault().putBoolean("key_show_store_hamburger_tip_guide", false)
    }

    private fun showPendingBubble() {
        val bubble = storeBubble ?: return
        // Seconds since the epoch, to compare with endTime.
        val ts = System.currentTimeMillis() / 1000
        // Type 1 always shows; type 2 only until its end time (in seconds)
        if (bubble.type == 1 || (bubble.type == 2 && ts < bubble.endTime)) {
            storeBubbleSubject.onNext(bubble)
            // Clearing both means a later show or request does not deliver it again.
            bubbleShown = false
            storeBubble = null
        }
    }

    private fun loadBanners() {
        // Each loadBanners emission starts a refreshBanners fetch, and that result replaces the
        // adapter items. The outer value itself is discarded.
        indexStoreRepository.loadBanners(activity).doOnNext(Consumer<IndexStoreBanners> {
            indexStoreRepository.refreshBanners().observeOn(AndroidSchedulers.mainThread())
                .subscribeScopedWithError(this, ::dispatchUpdatesToRecyclerView, ErrorLogger::logError)
        }).subscribeScopedWithError(this, {
        }, ErrorLogger::logError)
    }

    private fun openLink(link: String) {
        // Parses and rebuilds the link before handing it to the router.
        val url = Uri.parse(link).buildUpon().build().toString()
        Routers.build(url).open(activity)
    }
}
