/*
 * Drives one category tab of a store feed. It registers a view binder for each feed item type on a
 * shared MultiTypeAdapter and turns every binder's click stream into navigation plus a tracking
 * call. It loads pages from StoreFeedRepository, which answers with a new item list paired with a
 * DiffUtil result that is applied to the recycler view. The lateinit-style fields (activity,
 * adapter, topTabs, repository, subjects) must be set before onAttach wires everything; onDetach
 * stops tracking and removes the decoration. Loads are gated by canRequestData, and similar-card
 * inserts wait in pendingDiff until the host activity resumes.
 */
package app.store.feed.home;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorvodex.android.xhscomm.router.RouterBuilder;
import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.explorefeed.refactor.loadmore.MatrixLoadMoreItemBean;
import com.lorvodex.matrix.explorefeed.refactor.loadmore.MatrixLoadMoreItemBinder;
import com.lorvodex.matrix.explorefeed.widgets.ExploreDoubleRowStaggeredDiverDecoration;
import com.lorvodex.matrix.v2.store.entities.feeds.ItemData;
import com.lorvodex.matrix.v2.store.entities.feeds.LiveCard;
import com.lorvodex.matrix.v2.store.entities.feeds.NormalCardData;
import com.lorvodex.matrix.v2.store.entities.feeds.NoteData;
import com.lorvodex.matrix.v2.store.entities.feeds.RecommendCard;
import com.lorvodex.matrix.v2.store.entities.feeds.ResourceItem;
import com.lorvodex.matrix.v2.store.itembinder.MultiColumnItemBinderV2;
import com.lorvodex.matrix.v2.store.itembinder.OneColumnLiveItemBinderV2;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;
import com.lorvodex.widgets.recyclerviewwidget.RVUtils;
import com.lorvodex.xhstheme.arch.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.matrix.config.FeatureSwitch;
import app.error.ErrorLogger;
import ui.statusbar.StatusBarUtils;
import app.modules.matrix.common.tracking.StoreLiveTrack;
import app.modules.matrix.common.track.StripIntellectTracker;
import app.store.exposure.FeedExposureTracker;
import app.banner.binder.NormalOneColumnBinder;
import app.banner.binder.OneColumnBinder;
import app.banner.binder.PrettyBrandBinder;
import app.banner.binder.StoreBannerBinder;
import app.banner.binder.StoreLogoBinder;
import app.banner.binder.StripIntellectBinder;
import app.banner.binder.ThreeColumnBinder;
import app.banner.binder.TimeLimitBuyAdapter;
import app.banner.binder.TwoColumnBinder;
import app.banner.binder.V2OneColumnBinder;
import feed.goods.card.binder.GoodsCardBinder;
import feed.goods.card.binder.LiveCardBinder;
import feed.goods.card.binder.NormalCardBinder;
import feed.goods.card.binder.NoteBinder;
import feed.goods.card.binder.RecommendCardBinder;
import feed.goods.card.binder.ResourceItemBinder;
import feed.goods.card.binder.LiveEmptyBinder;
import view.linker.ChildController;
import matrix.index.store.model.LikeEvent;
import matrix.index.store.model.StoreBannersTrack;
import matrix.index.store.model.StoreConfigurableImageClick;
import matrix.index.store.model.StoreFeedNoteClick;
import app.feed.banner.FeedBannerData;
import app.feed.banner.IndexStoreBanners;
import app.feed.banner.StoreBannerItem;
import app.feed.banner.StripIntellectInfo;
import app.feed.banner.TopTabs;
import store.header.StoreHeaderHolder;
import app.theme.ActivityLifecycle;
import app.utils.rx.ViewClicks;
import app.utils.display.DensityUtils;
import app.image.fresco.PagingUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * The generic arguments tie this controller to its presenter, which supplies the recycler view and
 * the visibility stream used below.
 */
public final class StoreCategoryFragment extends ChildController<StoreCategoryPresenter, StoreCategoryFragment, StoreCategoryLinker> {

    /**
     * Created once by initExposureHelper and kept across detach and re-attach; onDetach only stops
     * it, and the next attach starts it again.
     */
    public FeedExposureTracker tabExposureHelper;
    /**
     * Item list and diff from a similar-card request, held until the host activity resumes. While
     * it is non-null it also lets lifecycle events through the filter in onAttach, and it is
     * cleared once applied.
     */
    public Pair<? extends List<?>, ? extends DiffUtil.DiffResult> pendingDiff;
    /**
     * Set only for the all-categories tab under the banner feed switch; the banners handler in
     * loadHomeBanners loads nothing until it is true.
     */
    public boolean isVisibleToUser;
    public StoreFeedRepository storeCategoryRepository;
    public MultiTypeAdapter adapter;
    public XhsActivity activity;
    public TopTabs topTabs;
    /**
     * Tab index passed to click tracking and to the exposure tracker. This class never changes it,
     * so it must be set before onAttach for initExposureHelper to see it.
     */
    public int currentTabPosition;
    public PublishSubject<Unit> refreshSubject;
    public PublishSubject<IndexStoreBanners> indexStoreBannersSubject;
    public PublishSubject<String> categoryRefreshSubject;
    /**
     * Becomes true after the first successful dispatch and is reset in onDetach; while it is true,
     * visibility changes no longer trigger a first load.
     */
    public boolean hasLoadData;

    /**
     * Passed to PagingUtils.loadMore together with the recycler view; the layout itself uses two
     * staggered spans.
     */
    public final int columnCount = 4;

    /**
     * In-flight gate for feed loads. requestFeeds and resetFeeds clear it when a load starts, and
     * a successful dispatch or logWhenError sets it back; requestFeeds starts nothing while it is
     * false.
     */
    public boolean canRequestData = true;

    /**
     * A 5 dp gap converted once to pixels with the system display metrics, e.g. 15 px at density
     * 3.0. It is added in setupAdapter and removed in onDetach, so repeated attaches do not stack
     * it.
     */
    public ExploreDoubleRowStaggeredDiverDecoration itemDecoration = new ExploreDoubleRowStaggeredDiverDecoration(
            (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5,
                    Resources.getSystem().getDisplayMetrics()));

    /**
     * The binder instances are fields so that bindEvents subscribes to the click streams of the
     * very objects that setupAdapter registers with the adapter.
     */
    public final GoodsCardBinder itemDataBinder = new GoodsCardBinder();
    public final NormalCardBinder normalCardBinder = new NormalCardBinder();
    public final NoteBinder noteBinder = new NoteBinder();
    public final LiveCardBinder liveCardBinder = new LiveCardBinder();
    public final LiveEmptyBinder homeBannerBinder = new LiveEmptyBinder();
    public final RecommendCardBinder recommendCardBinder = new RecommendCardBinder();
    public final ResourceItemBinder resourceItemBinder = new ResourceItemBinder();
    public final StoreBannerBinder carouselBinder = new StoreBannerBinder();
    public final MultiColumnItemBinderV2 multiColumnBinder = new MultiColumnItemBinderV2();
    public final OneColumnBinder stripBinder = new OneColumnBinder();
    public final V2OneColumnBinder oneColumnThreeBinder = new V2OneColumnBinder();
    public final TimeLimitBuyAdapter oneColumnFourBinder = new TimeLimitBuyAdapter();
    public final PrettyBrandBinder twoColumnFourBinder = new PrettyBrandBinder();
    public OneColumnLiveItemBinderV2 oneColumnLiveBinder = new OneColumnLiveItemBinderV2();
    public NormalOneColumnBinder intellectStrip200Binder = new NormalOneColumnBinder();
    public StoreLogoBinder intellectStrip252Binder = new StoreLogoBinder();
    public TwoColumnBinder intellectTwoColumnBinder = new TwoColumnBinder();
    public ThreeColumnBinder intellectThreeColumnBinder = new ThreeColumnBinder();
    public StripIntellectBinder stripIntellectBinder = new StripIntellectBinder();

    static {
        new Companion(null);
    }

    /**
     * Like the other getters below, it throws UninitializedPropertyAccessException naming the
     * field when the field was never assigned, mirroring a Kotlin lateinit property.
     */
    public final XhsActivity getActivity() {
        if (this.activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        return this.activity;
    }

    public final MultiTypeAdapter getAdapter() {
        if (this.adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        return this.adapter;
    }

    public final PublishSubject<Unit> getRefreshSubject() {
        if (this.refreshSubject == null) {
            Intrinsics.throwUninitializedPropertyAccessException("refreshSubject");
        }
        return this.refreshSubject;
    }

    public final TopTabs getTopTabs() {
        if (this.topTabs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("topTabs");
        }
        return this.topTabs;
    }

    public final StoreFeedRepository getStoreCategoryRepository() {
        if (this.storeCategoryRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("storeCategoryRepository");
        }
        return this.storeCategoryRepository;
    }

    /**
     * The banner-feed subscriptions are set up only under the feature switch. They read topTabs
     * and the two subjects, so those must be assigned before attach, as must adapter, activity and
     * the repository used later.
     */
    @Override
    public void onAttach(Bundle bundle) {
        super.onAttach(bundle);
        if (FeatureSwitch.isStoreBannerFeedEnabled()) {
            this.observeCategoryRefresh();
            this.loadHomeBanners();
        }

        this.setupAdapter();
        this.bindEvents();
        this.initExposureHelper();
        // Passes only a true visibility before any data is loaded, so becoming visible again after
        // the first page does not reload.
        Observable visibleChanges = ((Observable) this.getPresenter().getVisibleChanges()).filter(new Predicate<Boolean>() {
            @Override
            public final boolean test(Boolean visible) {
                return visible && !hasLoadData;
            }
        });
        ViewClicks.subscribeWithErrorHandler(visibleChanges, this, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean visible) {
                // The all-categories tab waits for banners from indexStoreBannersSubject and only
                // records visibility here. Every other tab requests its first page at once with no
                // banners.
                if (FeatureSwitch.isStoreBannerFeedEnabled() && Intrinsics.areEqual(getTopTabs().getId(), "categoryforall")) {
                    isVisibleToUser = visible;
                } else {
                    requestFeeds(null);
                }
                return Unit.INSTANCE;
            }
        }, new SubscribeErrorLogger(ErrorLogger.INSTANCE));
        // The activity's lifecycle stream feeds the pending-diff handler below.
        BaseActivity baseActivity = activity;
        if (baseActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        // Drops every lifecycle event while no similar-card diff is pending.
        Observable lifecycleEvents = ((Observable) baseActivity.lifecycle()).filter(new Predicate<ActivityLifecycle.LifecycleEvent>() {
            @Override
            public final boolean test(ActivityLifecycle.LifecycleEvent event) {
                return pendingDiff != null;
            }
        });
        // A diff that arrived while the page was in the background is applied on resume.
        ViewClicks.subscribeWithErrorHandler(lifecycleEvents, this, new Function1<ActivityLifecycle.LifecycleEvent, Unit>() {
            @Override
            public Unit invoke(ActivityLifecycle.LifecycleEvent event) {
                if (event == ActivityLifecycle.LifecycleEvent.ON_RESUME) {
                    Pair<? extends List<?>, ? extends DiffUtil.DiffResult> diff = pendingDiff;
                    if (diff != null) {
                        dispatchUpdates(diff);
                    }

                    // Cleared only on ON_RESUME, after dispatch, so each pending diff is applied
                    // once; other events that pass the filter leave it in place.
                    pendingDiff = null;
                }
                return Unit.INSTANCE;
            }
        }, new LifecycleErrorLogger(ErrorLogger.INSTANCE));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Undoes the setup done in onAttach. Resetting hasLoadData lets the next true visibility
        // event load again, and removing the decoration pairs with addItemDecoration in
        // setupAdapter.
        this.releaseLiveResources();
        this.hasLoadData = false;
        FeedExposureTracker exposureTracker = this.tabExposureHelper;
        if (exposureTracker != null) {
            exposureTracker.stopTracking();
        }

        this.getPresenter().getRecyclerView().removeItemDecoration(this.itemDecoration);
    }

    public final void bindEvents() {
        // Goods card click: routes to the card link and tracks it. It then inserts similar cards
        // below the card when the switch is on, the configured minimum space is positive, the card
        // has more to show and it was not already given recommendations.
        ViewClicks.subscribe(this.itemDataBinder.getClickSubject(), this, new Function1<StoreBannersTrack, Unit>() {
            @Override
            public Unit invoke(StoreBannersTrack banner) {
                Routers.build(banner.getLink()).open(getActivity());
                StripIntellectTracker.INSTANCE.trackGoodsClick(banner.getPos(), getTopTabs().getId(), getTopTabs().getName(), currentTabPosition, banner.getId(), banner.getTrackId(), String.valueOf(banner.getRecommendType()), banner.getRecommendName());
                // A minimum space of 0 or less disables similar cards even when the switch is on.
                if (FeatureSwitch.isSimilarCardsEnabled() && FeatureSwitch.getSimilarCardsMinSpace() > 0 && banner.getContainsMore() && !banner.getHasRecommended()) {
                    loadSimilarCards(banner.getPos(), banner.getId());
                }
                return Unit.INSTANCE;
            }
        });
        // Normal card clicks route and track only; they never trigger similar cards.
        ViewClicks.subscribe(this.normalCardBinder.getCardClicks(), this, new Function1<StoreBannersTrack, Unit>() {
            @Override
            public Unit invoke(StoreBannersTrack banner) {
                Routers.build(banner.getLink()).open(getActivity());
                StripIntellectTracker.INSTANCE.trackNormalCardClick(banner.getId(), banner.getTrackId(), banner.getPos(), getTopTabs().getId(), getTopTabs().getName(), currentTabPosition);
                return Unit.INSTANCE;
            }
        });
        ViewClicks.subscribe(this.noteBinder.getNoteClicks(), this, new Function1<StoreFeedNoteClick, Unit>() {
            @Override
            public Unit invoke(StoreFeedNoteClick it) {
                // Note clicks open the matching feed screen through openCard before tracking.
                openCard(it);
                StripIntellectTracker.INSTANCE.trackNoteClick(it.getId(), it.getPos(), it.getType(), it.getUserId());
                return Unit.INSTANCE;
            }
        });
        // Like toggles go through the repository, so the updated list and its diff come back
        // together.
        ViewClicks.subscribe(this.noteBinder.getLikeClicks(), this, new Function1<LikeEvent, Unit>() {
            @Override
            public Unit invoke(LikeEvent it) {
                updateLikeStatus(it);
                return Unit.INSTANCE;
            }
        });
        ViewClicks.subscribe(this.liveCardBinder.getClickSubject(), this, new Function1<LiveCardBinder.ClickInfo, Unit>() {
            @Override
            public Unit invoke(LiveCardBinder.ClickInfo info) {
                Routers.build(info.getCard().getLink()).open(getActivity());
                StripIntellectTracker tracker = StripIntellectTracker.INSTANCE;
                String id = getTopTabs().getId();
                // Live card tracking takes the click position from the binder event and leaves the
                // fifth field empty.
                tracker.trackLiveCardClick(id, currentTabPosition, getTopTabs().getName(), info.getPosition(), "", info.getCard().getRoomId());
                return Unit.INSTANCE;
            }
        });
        // Header click: signals refreshSubject and asks for the first page again. requestFeeds
        // ignores the request while another load is in flight.
        ViewClicks.subscribe(this.homeBannerBinder.getClicks(), this, new Function1<Unit, Unit>() {
            @Override
            public Unit invoke(Unit it) {
                getRefreshSubject().onNext(Unit.INSTANCE);
                requestFeeds(null);
                return Unit.INSTANCE;
            }
        });
        ViewClicks.subscribe(this.recommendCardBinder.getClickSubject(), this, new Function1<RecommendCardBinder.CardsItem, Unit>() {
            @Override
            public Unit invoke(RecommendCardBinder.CardsItem item) {
                Routers.build(item.getCard().getLink()).open(getActivity());
                StripIntellectTracker.INSTANCE.trackRecommendCardClick(item.getPosition(), getTopTabs().getId(), getTopTabs().getName(), 0, item.getCard().getSourceId());
                return Unit.INSTANCE;
            }
        });
        ViewClicks.subscribe(this.resourceItemBinder.getClickSubject(), this, new Function1<ResourceItem, Unit>() {
            @Override
            public Unit invoke(ResourceItem item) {
                Routers.build(item.getLink()).open(getActivity());
                return Unit.INSTANCE;
            }
        });
        // Each selected carousel page is logged as an impression by TrackBannerClick.
        ViewClicks.subscribe(this.carouselBinder.getPageSelectSubject(), this, TrackBannerClick.INSTANCE);
        ViewClicks.subscribe(this.carouselBinder.getItemClickSubject(), this, new Function1<StoreBannersTrack, Unit>() {
            @Override
            public Unit invoke(StoreBannersTrack it) {
                StripIntellectTracker.INSTANCE.trackCarouselClick(it.getPos(), it.getId(), it.getModelType(), it.getLink());
                openLink(it.getLink());
                return Unit.INSTANCE;
            }
        });
        // A qualification click always opens one fixed page through openLink.
        ViewClicks.subscribe(this.carouselBinder.getQualificationClickSubject(), this, new Function1<Unit, Unit>() {
            @Override
            public Unit invoke(Unit it) {
                openLink("https://pages.store.example/event/page/sale/65ee0b49e38d41f1838c65d2dab90fc4");
                return Unit.INSTANCE;
            }
        });
        ViewClicks.subscribe(this.multiColumnBinder.getClickObservable(), this, new Function1<StoreBannersTrack, Unit>() {
            @Override
            public Unit invoke(StoreBannersTrack it) {
                openLink(it.getLink());
                StripIntellectTracker.INSTANCE.trackMultiColumnClick(it.getPos(), it.getTitle(), it.getId(), it.getModelType(), it.getLink());
                return Unit.INSTANCE;
            }
        });
        ViewClicks.subscribe(this.stripBinder.getTrackSubject(), this, new Function1<StoreBannersTrack, Unit>() {
            @Override
            public Unit invoke(StoreBannersTrack it) {
                openLink(it.getLink());
                StripIntellectTracker.INSTANCE.trackStripClick(0, it.getId(), it.getLink(), it.getModelType());
                return Unit.INSTANCE;
            }
        });
        // Configurable image clicks carry their own tab index, and the last argument names the
        // layout.
        ViewClicks.subscribe(this.oneColumnThreeBinder.getTrackSubject(), this, new Function1<StoreConfigurableImageClick, Unit>() {
            @Override
            public Unit invoke(StoreConfigurableImageClick it) {
                openLink(it.getLink());
                StripIntellectTracker.INSTANCE.trackConfigurableImageClick(it.getPos(), it.getId(), it.getLink(), String.valueOf(it.getType()), it.getTabIndex(), "one-column-three");
                return Unit.INSTANCE;
            }
        });
        // A null or blank business type (e.g. " ") is tracked as a plain banner item at position
        // 0; any other value goes to business banner tracking.
        ViewClicks.subscribe(this.oneColumnFourBinder.getClickSubject(), this, new Function1<StoreBannersTrack, Unit>() {
            @Override
            public Unit invoke(StoreBannersTrack it) {
                openLink(it.getLink());
                String businessType = it.getBusinessType();
                if (businessType == null || StringsKt.isBlank(businessType)) {
                    StripIntellectTracker.INSTANCE.trackBannerItemClick(0, it.getTitle(), it.getId(), it.getModelType(), it.getLink());
                } else {
                    StripIntellectTracker.INSTANCE.trackBusinessBannerClick(it.getTitle(), it.getId(), it.getModelType(), it.getLink(), 0);
                }
                return Unit.INSTANCE;
            }
        });
        // Same split as above, but both branches report the item's object position instead of 0.
        ViewClicks.subscribe(this.twoColumnFourBinder.getClickSubject(), this, new Function1<StoreBannersTrack, Unit>() {
            @Override
            public Unit invoke(StoreBannersTrack it) {
                openLink(it.getLink());
                String businessType = it.getBusinessType();
                if (businessType == null || StringsKt.isBlank(businessType)) {
                    StripIntellectTracker.INSTANCE.trackBannerItemClick(it.getObjectPosition(), it.getTitle(), it.getId(), it.getModelType(), it.getLink());
                } else {
                    StripIntellectTracker.INSTANCE.trackBusinessBannerClick(it.getTitle(), it.getId(), it.getModelType(), it.getLink(), it.getObjectPosition());
                }
                return Unit.INSTANCE;
            }
        });
        // Empty links are dropped first, then throttleFirst keeps the first click of each 500 ms
        // window: taps at 0, 200 and 600 ms open the link at 0 and 600 only.
        Observable titleClicks = ((Observable) this.oneColumnLiveBinder.getTitleClickSubject()).filter(HasLinkFilter.INSTANCE).throttleFirst(500L, TimeUnit.MILLISECONDS);
        ViewClicks.subscribe(titleClicks, this, new Function1<StoreLiveTrack, Unit>() {
            @Override
            public Unit invoke(StoreLiveTrack it) {
                openLink(it.getLink());
                StripIntellectTracker.INSTANCE.trackLiveTitleClick(it.getTitle(), it.getLiveId(), it.getModelType(), it.getLink());
                return Unit.INSTANCE;
            }
        });
        ViewClicks.subscribe(this.oneColumnLiveBinder.getLiveItemClickSubject(), this, new Function1<StoreLiveTrack, Unit>() {
            @Override
            public Unit invoke(StoreLiveTrack it) {
                openLink(it.getLink());
                StripIntellectTracker.INSTANCE.trackLiveItemClick(it.getTitle(), it.getLiveId(), it.getModelType(), it.getLink());
                return Unit.INSTANCE;
            }
        });
        // Exposure events go to ItemExposureTracker, which records live impressions.
        ViewClicks.subscribe(this.oneColumnLiveBinder.getLiveItemExposureSubject(), this, ItemExposureTracker.INSTANCE);
        ViewClicks.subscribe(this.intellectStrip200Binder.getTracks(), this, new Function1<StoreBannersTrack, Unit>() {
            @Override
            public Unit invoke(StoreBannersTrack it) {
                openLink(it.getLink());
                StripIntellectTracker.INSTANCE.trackStripClick(0, it.getId(), it.getLink(), it.getModelType());
                return Unit.INSTANCE;
            }
        });
        ViewClicks.subscribe(this.intellectStrip252Binder.getTrackSubject(), this, new Function1<StoreBannersTrack, Unit>() {
            @Override
            public Unit invoke(StoreBannersTrack it) {
                openLink(it.getLink());
                StripIntellectTracker.INSTANCE.trackStripClick(0, it.getId(), it.getLink(), it.getModelType());
                return Unit.INSTANCE;
            }
        });
        ViewClicks.subscribe(this.intellectTwoColumnBinder.getClickSubject(), this, new Function1<StoreConfigurableImageClick, Unit>() {
            @Override
            public Unit invoke(StoreConfigurableImageClick it) {
                openLink(it.getLink());
                StripIntellectTracker.INSTANCE.trackConfigurableImageClick(it.getPos(), it.getId(), it.getLink(), String.valueOf(it.getType()), it.getTabIndex(), "intellect-two-column");
                return Unit.INSTANCE;
            }
        });
        ViewClicks.subscribe(this.intellectThreeColumnBinder.getClickSubject(), this, new Function1<StoreConfigurableImageClick, Unit>() {
            @Override
            public Unit invoke(StoreConfigurableImageClick it) {
                openLink(it.getLink());
                StripIntellectTracker.INSTANCE.trackConfigurableImageClick(it.getPos(), it.getId(), it.getLink(), String.valueOf(it.getType()), it.getTabIndex(), "intellect-three-column");
                return Unit.INSTANCE;
            }
        });
        // Navigates to the strip info URL. The tracked title comes from element 0 of the item's
        // data, which must exist and be a FeedBannerData or this handler throws.
        ViewClicks.subscribe(this.stripIntellectBinder.getClickSubject(), this, new Function1<Pair<StripIntellectInfo, StoreBannerItem>, Unit>() {
            @Override
            public Unit invoke(Pair<StripIntellectInfo, StoreBannerItem> it) {
                openLink(it.getFirst().getUrl());
                StripIntellectTracker.INSTANCE.trackStripIntellectClick(0, ((FeedBannerData) it.getSecond().getData().get(0)).getTitle(), it.getSecond().getId(), "strip-intellect", it.getFirst().getUrl());
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Reloads the first page when a refresh event names this tab: e.g. id "shoes" reloads only the
     * tab whose topTabs id is "shoes". Events are moved to the main thread first.
     */
    public final void observeCategoryRefresh() {
        if (this.categoryRefreshSubject == null) {
            Intrinsics.throwUninitializedPropertyAccessException("categoryRefreshSubject");
        }

        Observable refreshes = this.categoryRefreshSubject.observeOn(AndroidSchedulers.mainThread());
        ViewClicks.subscribe(refreshes, this, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String categoryId) {
                if (Intrinsics.areEqual(categoryId, getTopTabs().getId())) {
                    requestFeeds(null);
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Only the all-categories tab listens for home banners. Once the tab has been visible, each
     * emission is copied into a fresh list and starts both a refreshCategoryFeeds load and a
     * first-page request with the same banners. Emissions before that are dropped, since a
     * PublishSubject keeps nothing for later subscribers.
     */
    public final void loadHomeBanners() {
        if (topTabs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("topTabs");
        }

        if (Intrinsics.areEqual(topTabs.getId(), "categoryforall")) {
            if (indexStoreBannersSubject == null) {
                Intrinsics.throwUninitializedPropertyAccessException("indexStoreBannersSubject");
            }

            Observable homeBanners = indexStoreBannersSubject.observeOn(AndroidSchedulers.mainThread());
            ViewClicks.subscribe(homeBanners, this, new Function1<IndexStoreBanners, Unit>() {
                @Override
                public Unit invoke(IndexStoreBanners it) {
                    ArrayList<StoreBannerItem> banners = new ArrayList<>(it.getHomeFeedBanners());
                    if (isVisibleToUser) {
                        loadInitialFeeds(banners);
                        requestFeeds(banners);
                    }
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Registers a binder for each item class, then attaches the adapter, a two-span staggered
     * layout, the decoration and an animator to the presenter's recycler view. Finally it
     * subscribes to the view's load-more stream.
     */
    public final void setupAdapter() {
        if (this.adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        MultiTypeAdapter multiTypeAdapter = this.adapter;
        if (FeatureSwitch.isStoreBannerFeedEnabled()) {
            if (this.topTabs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("topTabs");
            }

            if (Intrinsics.areEqual(this.topTabs.getId(), "categoryforall")) {
                // StoreBannerItem has several binders, so BinderRouter picks one per item from its
                // layout model type.
                multiTypeAdapter.registerMulti(StoreBannerItem.class).to(this.stripBinder, this.oneColumnFourBinder, this.twoColumnFourBinder, this.oneColumnThreeBinder, this.multiColumnBinder, this.carouselBinder, this.oneColumnLiveBinder, this.intellectStrip200Binder, this.intellectStrip252Binder, this.intellectTwoColumnBinder, this.intellectThreeColumnBinder, this.stripIntellectBinder).withLinker(BinderRouter.INSTANCE);
            }
        }

        // Every other item class maps to exactly one binder, and these registrations happen on
        // every tab.
        multiTypeAdapter.register(ItemData.class, this.itemDataBinder);
        multiTypeAdapter.register(NoteData.class, this.noteBinder);
        multiTypeAdapter.register(NormalCardData.class, this.normalCardBinder);
        // The load-more footer item is registered by Kotlin class with a new binder instance.
        multiTypeAdapter.registerKClass(Reflection.getOrCreateKotlinClass(MatrixLoadMoreItemBean.class), new MatrixLoadMoreItemBinder());
        multiTypeAdapter.register(LiveCard.class, this.liveCardBinder);
        multiTypeAdapter.register(StoreHeaderHolder.class, this.homeBannerBinder);
        multiTypeAdapter.register(RecommendCard.class, this.recommendCardBinder);
        multiTypeAdapter.register(ResourceItem.class, this.resourceItemBinder);
        RecyclerView recyclerView = this.getPresenter().getRecyclerView();
        if (this.adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        recyclerView.setAdapter(this.adapter);
        // Two spans make the parity test in isSameSpan a column test.
        RVUtils.setStaggeredLayoutManager(recyclerView, 2);
        recyclerView.addItemDecoration(this.itemDecoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The supplier reads canRequestData each time it is called rather than capturing its value
        // now.
        Observable loadMore = PagingUtils.loadMore(recyclerView, this.columnCount, new Function0<Boolean>() {
            @Override
            public Boolean invoke() {
                return canRequestData;
            }
        });
        ViewClicks.subscribe(loadMore, this, new Function1<Unit, Unit>() {
            @Override
            public Unit invoke(Unit it) {
                // Each load-more signal fetches the next page.
                resetFeeds();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Loads a following page (isRefresh false, no banners) and closes the gate. Unlike
     * requestFeeds, it does not test canRequestData itself.
     */
    public final void resetFeeds() {
        loadFeeds(false, null);
        this.canRequestData = false;
    }

    /**
     * Starts a first-page load only when no load is in flight: two quick calls start one load, and
     * the second returns without effect. Null banners are passed through to the repository.
     */
    public final void requestFeeds(ArrayList<StoreBannerItem> initialCategoryFeeds) {
        if (this.canRequestData) {
            this.loadFeeds(true, initialCategoryFeeds);
            this.canRequestData = false;
        }
    }

    /**
     * Both outcomes reopen the gate: success through dispatchUpdatesToRecyclerView, failure
     * through logWhenError, so a failed page can be retried.
     */
    public final void loadFeeds(boolean isRefresh, ArrayList<StoreBannerItem> storeBanners) {
        if (this.storeCategoryRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("storeCategoryRepository");
        }

        if (this.topTabs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("topTabs");
        }

        // Results are moved to the main thread because the handlers change the adapter.
        Observable feeds = this.storeCategoryRepository.loadCategoryFeedsPage(isRefresh, this.topTabs.getId(), storeBanners).observeOn(AndroidSchedulers.mainThread());
        ViewClicks.subscribeWithErrorHandler(feeds, this, new Function1<Pair<? extends List<?>, ? extends DiffUtil.DiffResult>, Unit>() {
            @Override
            public Unit invoke(Pair<? extends List<?>, ? extends DiffUtil.DiffResult> diffResult) {
                dispatchUpdatesToRecyclerView(diffResult);
                return Unit.INSTANCE;
            }
        }, new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable error) {
                logWhenError(error);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Refreshes the category with the given banners. Its results are applied through the same path
     * as page loads, so they also set hasLoadData and reopen the gate.
     */
    public final void loadInitialFeeds(ArrayList<StoreBannerItem> storeBanners) {
        if (this.storeCategoryRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("storeCategoryRepository");
        }

        if (this.topTabs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("topTabs");
        }

        Observable feeds = this.storeCategoryRepository.refreshCategoryFeeds(true, this.topTabs.getId(), storeBanners).observeOn(AndroidSchedulers.mainThread());
        ViewClicks.subscribe(feeds, this, new Function1<Pair<? extends List<?>, ? extends DiffUtil.DiffResult>, Unit>() {
            @Override
            public Unit invoke(Pair<? extends List<?>, ? extends DiffUtil.DiffResult> diffResult) {
                dispatchUpdatesToRecyclerView(diffResult);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Marks data as loaded, which stops visibility-triggered first loads, and reopens the request
     * gate before applying the list.
     */
    public final void dispatchUpdatesToRecyclerView(Pair<? extends List<?>, ? extends DiffUtil.DiffResult> diffResult) {
        this.hasLoadData = true;
        this.canRequestData = true;
        this.dispatchUpdates(diffResult);
    }

    /**
     * Applies a repository result: the new list goes into the adapter before the diff is
     * dispatched, so the change notifications match the items the adapter holds.
     */
    public final void dispatchUpdates(Pair<? extends List<?>, ? extends DiffUtil.DiffResult> diffResult) {
        // Keep the scroll position across the list update.
        RecyclerView.LayoutManager layoutManager = this.getPresenter().getRecyclerView().getLayoutManager();
        Parcelable state = null;
        if (layoutManager != null) {
            state = layoutManager.onSaveInstanceState();
        }

        if (this.adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        this.adapter.setItems((List) diffResult.getFirst());
        DiffUtil.DiffResult result = diffResult.getSecond();
        if (this.adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        result.dispatchUpdatesTo(this.adapter);
        RecyclerView.LayoutManager restoredLayoutManager = this.getPresenter().getRecyclerView().getLayoutManager();
        if (restoredLayoutManager != null) {
            restoredLayoutManager.onRestoreInstanceState(state);
        }
    }

    /**
     * Resets the live binder's tracking; onDetach calls it.
     */
    public final void releaseLiveResources() {
        this.oneColumnLiveBinder.resetTracking();
    }

    /**
     * Applies the repository's updated list directly through dispatchUpdates, so a like changes
     * neither hasLoadData nor the request gate. Failures are only logged.
     */
    public final void updateLikeStatus(LikeEvent likeEvent) {
        if (this.storeCategoryRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("storeCategoryRepository");
        }

        Observable updates = this.storeCategoryRepository.updateNoteLike(likeEvent.getPos(), likeEvent.getId(), likeEvent.isLikes()).observeOn(AndroidSchedulers.mainThread());
        ViewClicks.subscribeWithErrorHandler(updates, this, new Function1<Pair<? extends List<?>, ? extends DiffUtil.DiffResult>, Unit>() {
            @Override
            public Unit invoke(Pair<? extends List<?>, ? extends DiffUtil.DiffResult> diffResult) {
                dispatchUpdates(diffResult);
                return Unit.INSTANCE;
            }
        }, new DispatchErrorLogger(ErrorLogger.INSTANCE));
    }

    /**
     * A "normal" note opens the portrait feed route with source and feed-type extras. Any other
     * type, null included, opens the video feed route with the source in the query.
     */
    public final void openCard(StoreFeedNoteClick click) {
        if (Intrinsics.areEqual(click.getType(), "normal")) {
            RouterBuilder builder = Routers.build("xhsdiscover://portrait_feed/" + click.getId()).withString("sourceId", "mallhome").withString("feedType", "single");
            if (this.activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
            }
            builder.open(this.activity);
        } else {
            RouterBuilder builder = Routers.build("xhsdiscover://video_feed_v2/" + click.getId() + "?sourceId=mallhome");
            if (this.activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
            }
            builder.open(this.activity);
        }
    }

    /**
     * Parses the link and rebuilds its string through Uri.Builder, then opens it with the router
     * from the host activity.
     */
    public final void openLink(String link) {
        String url = Uri.parse(link).buildUpon().build().toString();
        RouterBuilder builder = Routers.build(url);
        if (this.activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }

        builder.open(this.activity);
    }

    /**
     * With two spans, equal span-index parity means the same column: spans 0 and 0 match, 1 and 0
     * do not. A missing holder counts as span 0.
     */
    public final boolean isSameSpan(RecyclerView.ViewHolder leftViewHolder, RecyclerView.ViewHolder rightViewHolder) {
        return this.getSpanIndex(leftViewHolder) % 2 == this.getSpanIndex(rightViewHolder) % 2;
    }

    /**
     * Returns 0 when the holder is null or when its layout params are not staggered-grid params.
     */
    public final int getSpanIndex(RecyclerView.ViewHolder holder) {
        if (holder != null) {
            View itemView = holder.itemView;
            if (itemView != null) {
                ViewGroup.LayoutParams params = itemView.getLayoutParams();
                // The cast-or-null keeps layout params of any other type from throwing.
                StaggeredGridLayoutManager.LayoutParams gridLayoutParams = (StaggeredGridLayoutManager.LayoutParams) (params instanceof StaggeredGridLayoutManager.LayoutParams ? params : null);
                Integer gridPosition = gridLayoutParams != null ? gridLayoutParams.getSpanIndex() : null;
                if (gridPosition != null) {
                    return gridPosition;
                }
            }
        }
        return 0;
    }

    /**
     * Finds the next card in the clicked card's column and checks that enough screen space remains
     * below it. It then asks the repository for recommended cards to insert at that position and
     * parks the resulting diff in pendingDiff.
     */
    public final void loadSimilarCards(int position, String itemId) {
        RecyclerView recyclerView = this.getPresenter().getRecyclerView();
        // May be null when the clicked position is not on screen, in which case isSameSpan treats
        // it as span 0.
        RecyclerView.ViewHolder targetViewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        RecyclerView.ViewHolder nextViewHolder = null;
        int recommendPos = -1;
        // Look for the next card in the same column within the following three positions.
        for (int i = 1; i <= 3; i++) {
            int nextPos = position + i;
            nextViewHolder = recyclerView.findViewHolderForAdapterPosition(nextPos);
            if (this.isSameSpan(targetViewHolder, nextViewHolder)) {
                recommendPos = nextPos;
                break;
            }
        }

        // Stays {0, 0} when no holder was found. If no same-column card turns up, nextViewHolder
        // is left at position + 3.
        int[] nextLocation = new int[2];
        if (nextViewHolder != null) {
            View itemView = nextViewHolder.itemView;
            if (itemView != null) {
                itemView.getLocationOnScreen(nextLocation);
            }
        }

        // recommendPos stays -1 unless a match was found, and any match is at least 1, so this is
        // the found/not-found test.
        if (recommendPos > 0) {
            int screenHeight = DensityUtils.getScreenHeight();
            int tabBarHeight = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    45,
                    Resources.getSystem().getDisplayMetrics());

            int nextY = nextLocation[1];
            if (this.activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
            }
            int statusBarHeight = StatusBarUtils.getStatusBarHeight((Context) this.activity);
            // Space from the next card's top edge down to the tab bar. E.g. screen 2000 px, tab
            // bar 45 dp = 135 px at density 3.0 and card top at 1500 px give 365 px. Adding a 75
            // px status bar makes 440 px, which passes when the configured minimum is 100 dp = 300
            // px.
            int nextContentHeight = screenHeight - tabBarHeight - nextY;
            // Only insert similar cards when enough space is left below the next card.
            if (nextContentHeight + statusBarHeight > (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    FeatureSwitch.getSimilarCardsMinSpace(),
                    Resources.getSystem().getDisplayMetrics())) {
                if (this.storeCategoryRepository == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("storeCategoryRepository");
                }

                // Requests cards for the clicked item, passing the chosen insert position and the
                // clicked position.
                Observable recommendCards = this.storeCategoryRepository.loadRecommendCards(itemId, recommendPos, position).observeOn(AndroidSchedulers.mainThread());
                ViewClicks.subscribeWithErrorHandler(recommendCards, this, new Function1<Pair<? extends List<?>, ? extends DiffUtil.DiffResult>, Unit>() {
                    @Override
                    public Unit invoke(Pair<? extends List<?>, ? extends DiffUtil.DiffResult> diffResult) {
                        // The diff is parked, not dispatched: the click handler has already opened
                        // the card's link, and the lifecycle subscription applies the diff when
                        // the activity next resumes.
                        pendingDiff = diffResult;
                        return Unit.INSTANCE;
                    }
                }, new ClickErrorLogger(ErrorLogger.INSTANCE));
            }
        }
    }

    /**
     * Logs the failure and reopens the request gate so that a later load can retry.
     */
    public final void logWhenError(Throwable error) {
        ErrorLogger.logError(error);
        this.canRequestData = true;
    }

    /**
     * Builds the tracker only on the first attach, and its adapter supplier calls getAdapter on
     * each use instead of capturing the adapter now. Tracking starts on every attach, pairing with
     * stopTracking in onDetach.
     */
    public final void initExposureHelper() {
        if (this.tabExposureHelper == null) {
            if (this.topTabs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("topTabs");
            }

            String tabId = this.topTabs.getId();
            if (this.topTabs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("topTabs");
            }

            // The tab id, name and position are read once here, so later changes to them do not
            // reach the tracker.
            this.tabExposureHelper = new FeedExposureTracker(tabId, this.topTabs.getName(), this.currentTabPosition, this.getPresenter().getRecyclerView(), new Function0<MultiTypeAdapter>() {
                @Override
                public MultiTypeAdapter invoke() {
                    return getAdapter();
                }
            });
        }

        FeedExposureTracker exposureTracker = this.tabExposureHelper;
        if (exposureTracker != null) {
            exposureTracker.startTracking();
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
