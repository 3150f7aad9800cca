/*
 * Presents the store index screen: it styles the pull-to-refresh spinner and tab bar, wires a
 * multi-type adapter so each banner item is drawn by the binder its layout model type selects, and
 * re-exposes those binders' event subjects for subscribers. initView runs setupRefreshLayout,
 * bindAdapter and setupTabLayout in turn. When the simple-store switch is on, the banner list is
 * hidden with no binders registered and the tab bar is 36 dp tall; otherwise it is 39 dp. The
 * binder fields are the shared state: the same instances that render rows are the ones whose
 * subjects the accessor methods return.
 */
package matrix.index.store;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.framework.BasePresenter2;
import app.modules.core.parse.ColorParser;
import app.matrix.config.FeatureSwitch;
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
import matrix.index.store.model.StoreBannersTrack;
import matrix.index.store.model.StoreConfigurableImageClick;
import app.feed.banner.StoreBannerItem;
import app.feed.banner.StripIntellectInfo;
import app.modules.matrix.common.tracking.StoreLiveTrack;
import app.core.matrix.view.refresh.RefreshObservables;
import app.theme.ColorUtils;
import app.utils.view.ViewUtils2;
import multiadapter.BaseItemBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.profile.view.SwipeRefreshLayout;
import com.lorvodex.matrix.profile.view.SwipeRefreshLayoutVpFix;
import com.lorvodex.matrix.store.view.CustomCoordinatorLayout;
import com.lorvodex.matrix.store.view.tab.StoreTabLayout;
import com.lorvodex.matrix.v2.store.IndexStoreView;
import com.lorvodex.matrix.v2.store.itembinder.MultiColumnItemBinderV2;
import com.lorvodex.matrix.v2.store.itembinder.OneColumnLiveItemBinderV2;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;
import com.lorvodex.widgets.XYTabLayout;
import com.lorvodex.widgets.recyclerviewwidget.RVUtils;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class IndexStorePresenter extends BasePresenter2<IndexStoreView> {

    public IndexStorePresenter(@NotNull IndexStoreView view) {
        super(view);
    }

    // Picks the item binder for a banner by the model type of its layout.
    private static final class BinderResolver extends Lambda<kotlin.reflect.KClass<? extends BaseItemBinder<StoreBannerItem, ?>>> implements Function2<Integer, StoreBannerItem, kotlin.reflect.KClass<? extends BaseItemBinder<StoreBannerItem, ?>>> {
        /**
         * One stateless instance is enough; bindAdapter hands it to withLinker, so every banner
         * item goes through the same resolver.
         */
        static final BinderResolver INSTANCE = new BinderResolver();

        public BinderResolver() {
            // The 2 is the arity Kotlin's Lambda base expects for a two-argument Function2.
            super(2);
        }

        @Override // Function2
        public kotlin.reflect.KClass<? extends BaseItemBinder<StoreBannerItem, ?>> invoke(Integer num, StoreBannerItem storeBannerItem) {
            // The boxed position is unboxed here, so a null Integer would throw
            // NullPointerException before resolving.
            return resolveBinder(num.intValue(), storeBannerItem);
        }

        @NotNull
        public final kotlin.reflect.KClass<? extends BaseItemBinder<StoreBannerItem, ?>> resolveBinder(int position, @NotNull StoreBannerItem storeBannerItem) {
            String modelType = storeBannerItem.getBannerLayout().getModelType();
            switch (modelType) {
                case "intellect-strip-252":
                    return Reflection.getOrCreateKotlinClass(StoreLogoBinder.class);
                case "intellect-strip-200":
                    return Reflection.getOrCreateKotlinClass(NormalOneColumnBinder.class);
                case "strip-intellect":
                    return Reflection.getOrCreateKotlinClass(StripIntellectBinder.class);
                case "two-column-four":
                    return Reflection.getOrCreateKotlinClass(PrettyBrandBinder.class);
                case "intellect-three-column":
                    return Reflection.getOrCreateKotlinClass(ThreeColumnBinder.class);
                case "intellect-two-column":
                    return Reflection.getOrCreateKotlinClass(TwoColumnBinder.class);
                case "one-column-live":
                    return Reflection.getOrCreateKotlinClass(OneColumnLiveItemBinderV2.class);
                case "one-column-four":
                    return Reflection.getOrCreateKotlinClass(TimeLimitBuyAdapter.class);
                case "one-column-three":
                    return Reflection.getOrCreateKotlinClass(V2OneColumnBinder.class);
                case "strip":
                    return Reflection.getOrCreateKotlinClass(OneColumnBinder.class);
                case "one-column-multi":
                    return Reflection.getOrCreateKotlinClass(MultiColumnItemBinderV2.class);
                case "carousel":
                    return Reflection.getOrCreateKotlinClass(StoreBannerBinder.class);
                default:
                    break;
            }
            // Unknown model types fall through to the carousel binder, the same class "carousel"
            // picks, so an unrecognised layout still renders as a carousel instead of failing.
            return Reflection.getOrCreateKotlinClass(StoreBannerBinder.class);
        }
    }

    /**
     * Each binder is registered once in bindAdapter and also backs the matching event accessor
     * below. The non-final fields can be reassigned, but after bindAdapter has run the accessors
     * would then return subjects of an instance the adapter does not use.
     */
    public final StoreBannerBinder carouselBinder = new StoreBannerBinder();
    public final MultiColumnItemBinderV2 multiColumnBinder = new MultiColumnItemBinderV2();
    public final OneColumnBinder stripBinder = new OneColumnBinder();
    public final V2OneColumnBinder threeColumnBinder = new V2OneColumnBinder();
    public final TimeLimitBuyAdapter fourColumnBinder = new TimeLimitBuyAdapter();
    public final PrettyBrandBinder twoColumnFourBinder = new PrettyBrandBinder();
    public OneColumnLiveItemBinderV2 oneColumnLiveBinder = new OneColumnLiveItemBinderV2();
    public NormalOneColumnBinder strip200Binder = new NormalOneColumnBinder();
    public StoreLogoBinder strip252Binder = new StoreLogoBinder();
    public TwoColumnBinder twoColumnBinder = new TwoColumnBinder();
    public ThreeColumnBinder threeColumnIntellectBinder = new ThreeColumnBinder();
    public StripIntellectBinder stripIntellectBinder = new StripIntellectBinder();

    public static final class Companion {

    }

    static {
        // Creates one Companion at class load and keeps no reference to it; the class has no
        // members.
        new Companion();
    }


    /**
     * Resets only the spinner background to theme white, leaving the spinner colours from
     * setupRefreshLayout unchanged. Unlike that method it does not check for a missing view.
     */
    public final void applyRefreshStyle() {

        ((SwipeRefreshLayoutVpFix) getView().findCachedView(R.id.storeSwipeRefreshLayout)).setProgressBackgroundColorSchemeColor(ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorWhite));

    }

    public final void bindAdapter(@NotNull MultiTypeAdapter multiTypeAdapter) {
        // In simple-store mode the adapter is neither populated with binders nor attached, so no
        // banner rows render and the list stays hidden.
        if (FeatureSwitch.isSimpleStoreEnabled()) {
            RecyclerView recyclerView = (RecyclerView) getView().findCachedView(R.id.indexStoreRecyclerView);
            ViewUtils2.hide(recyclerView);
        } else {
            // withLinker makes the adapter call BinderResolver per item to pick one of these
            // twelve binders, so a class returned there must be registered here.
            multiTypeAdapter.registerMulti(StoreBannerItem.class).to(this.stripBinder, this.fourColumnBinder, this.twoColumnFourBinder, this.threeColumnBinder, this.multiColumnBinder, this.carouselBinder, this.oneColumnLiveBinder, this.strip200Binder, this.strip252Binder, this.twoColumnBinder, this.threeColumnIntellectBinder, this.stripIntellectBinder).withLinker(BinderResolver.INSTANCE);
            RecyclerView recyclerView = (RecyclerView) getView().findCachedView(R.id.indexStoreRecyclerView);
            // A null item animator turns off RecyclerView's add, remove and change animations for
            // banner updates.
            recyclerView.setItemAnimator(null);
            RecyclerView recyclerView2 = (RecyclerView) getView().findCachedView(R.id.indexStoreRecyclerView);
            // The adapter is attached only after the binders are registered, so the first layout
            // pass already finds a binder for every item.
            recyclerView2.setAdapter(multiTypeAdapter);
            RecyclerView recyclerView3 = (RecyclerView) getView().findCachedView(R.id.indexStoreRecyclerView);
            RVUtils.applyDefaults(recyclerView3);
        }
    }

    /**
     * The toolbar first gets the theme gray, and a non-empty color then replaces it with
     * ColorParser's result. An empty string leaves the gray in place. A null color throws on
     * length(). Both lookups are null-checked because the collapsing toolbar may be absent.
     */
    public final void setBigSaleColor(@NotNull String color) {
        boolean isEmpty;
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) getView().findCachedView(R.id.collapsingToolbar);
        if (collapsingToolbarLayout != null) {
            collapsingToolbarLayout.setBackgroundColor(ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorGrayPatch3));
        }
        // Only a zero-length string counts as empty; a whitespace-only value is still passed to
        // the parser.
        if (color.length() == 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }
        if (isEmpty) {
            return;
        }
        CollapsingToolbarLayout collapsingToolbarLayout2 = (CollapsingToolbarLayout) getView().findCachedView(R.id.collapsingToolbar);
        if (collapsingToolbarLayout2 != null) {
            collapsingToolbarLayout2.setBackgroundColor(ColorParser.INSTANCE.parseColor(color));
        }
    }

    /**
     * Shows or hides the refresh spinner directly; it does not trigger the refresh events from
     * getRefreshEvents.
     */
    public final void setRefreshing(boolean refreshing) {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ((IndexStoreView) getView()).findCachedView(R.id.storeSwipeRefreshLayout);
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    /**
     * Item clicks on carousel banners, taken from the binder that renders "carousel" and unknown
     * layout rows.
     */
    @NotNull
    public final io.reactivex.subjects.PublishSubject<StoreBannersTrack> carouselClickEvents() {
        return this.carouselBinder.getItemClickSubject();
    }

    @NotNull
    public final io.reactivex.subjects.PublishSubject<StoreBannersTrack> carouselExposeEvents() {
        return this.carouselBinder.getPageSelectSubject();
    }

    /**
     * Despite the name, this returns the carousel binder's qualification-click subject.
     */
    @NotNull
    public final io.reactivex.subjects.PublishSubject<kotlin.Unit> carouselScrollEvents() {
        return this.carouselBinder.getQualificationClickSubject();
    }

    /**
     * Despite the name, this returns the carousel binder's bottom-text-click subject.
     */
    @NotNull
    public final io.reactivex.subjects.PublishSubject<kotlin.Unit> carouselShowEvents() {
        return this.carouselBinder.getBottomTextClickSubject();
    }

    /**
     * Each view getter looks the view up again through the view's findCachedView on every call,
     * and the presenter stores no view references. The Nullable ones may return null where the
     * layout lacks that view.
     */
    @Nullable
    public final View getDividerView() {
        return ((IndexStoreView) getView()).findCachedView(R.id.dividerXyTabLayout);
    }

    @Nullable
    public final StoreTabLayout getNewTabLayout() {
        return (StoreTabLayout) ((IndexStoreView) getView()).findCachedView(R.id.newTabLayout);
    }

    @NotNull
    public final AppBarLayout getAppBarLayout() {
        return (AppBarLayout) ((IndexStoreView) getView()).findCachedView(R.id.appBarLayout);
    }

    @NotNull
    public final View getStoreBackgroundLayer() {
        return ((IndexStoreView) getView()).findCachedView(R.id.storeBackgroundLayer);
    }

    @NotNull
    public final CustomCoordinatorLayout getCoordinatorLayout() {
        return (CustomCoordinatorLayout) ((IndexStoreView) getView()).findCachedView(R.id.coordinatorLayout);
    }

    /**
     * The three steps use no result from one another. bindAdapter and setupTabLayout each read the
     * simple-store switch on their own, so list and tab bar match only while the flag stays the
     * same between the calls.
     */
    public final void initView(@NotNull MultiTypeAdapter multiTypeAdapter) {
        setupRefreshLayout();
        bindAdapter(multiTypeAdapter);
        setupTabLayout();
    }

    @NotNull
    public final SimpleDraweeView getStoreFloatButton() {
        return (SimpleDraweeView) ((IndexStoreView) getView()).findCachedView(R.id.storeFloatButton);
    }

    @NotNull
    public final RecyclerView getIndexStoreRecyclerView() {
        return (RecyclerView) ((IndexStoreView) getView()).findCachedView(R.id.indexStoreRecyclerView);
    }

    @NotNull
    public final AppCompatImageView getShoppingCart() {
        AppCompatImageView appCompatImageView = (AppCompatImageView) ((IndexStoreView) getView()).findCachedView(R.id.storeShoppingCart);
        return appCompatImageView;
    }

    @NotNull
    public final SwipeRefreshLayoutVpFix getStoreSwipeRefreshLayout() {
        SwipeRefreshLayoutVpFix swipeRefreshLayoutVpFix = (SwipeRefreshLayoutVpFix) ((IndexStoreView) getView()).findCachedView(R.id.storeSwipeRefreshLayout);
        return swipeRefreshLayoutVpFix;
    }

    @NotNull
    public final ViewPager getStoreViewPager() {
        return (ViewPager) ((IndexStoreView) getView()).findCachedView(R.id.storeViewPager);
    }

    /**
     * Clicks from the binder for "one-column-four" rows.
     */
    @NotNull
    public final io.reactivex.subjects.PublishSubject<StoreBannersTrack> fourColumnEvents() {
        return this.fourColumnBinder.getClickSubject();
    }

    @NotNull
    public final io.reactivex.subjects.PublishSubject<Boolean> getStoreVisibleObservable() {
        return ((IndexStoreView) getView()).getStoreViewVisibleObservable();
    }

    /**
     * Wraps the refresh layout's pull gesture in a new Observable on each call, emitting Unit per
     * pull.
     */
    public final Observable<kotlin.Unit> getRefreshEvents() {
        SwipeRefreshLayoutVpFix swipeRefreshLayoutVpFix = (SwipeRefreshLayoutVpFix) ((IndexStoreView) getView()).findCachedView(R.id.storeSwipeRefreshLayout);
        return RefreshObservables.refreshes(swipeRefreshLayoutVpFix);
    }

    @Nullable
    public final XYTabLayout getXyTabLayout() {
        return (XYTabLayout) ((IndexStoreView) getView()).findCachedView(R.id.xyTabLayout);
    }

    /**
     * Resets tracking state on the live binder, the one whose exposure subject liveExposeEvents
     * returns.
     */
    public final void resetLiveBinder() {
        this.oneColumnLiveBinder.resetTracking();
    }

    /**
     * Null-checked, so a layout without the refresh view is skipped silently. It sets a red
     * spinner on a white background.
     */
    public final void setupRefreshLayout() {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ((IndexStoreView) getView()).findCachedView(R.id.storeSwipeRefreshLayout);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeResources(com.lorvodex.xhstheme.R.color.xhsTheme_colorRed);
            swipeRefreshLayout.setProgressBackgroundColorSchemeColor(ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorWhite));
        }
    }

    public final void setupTabLayout() {
        // Not null-checked here although getXyTabLayout is marked Nullable, so this needs the tab
        // layout to be present.
        XYTabLayout xYTabLayout = (XYTabLayout) ((IndexStoreView) getView()).findCachedView(R.id.xyTabLayout);
        // Tab bar heights below are given in dp
        if (FeatureSwitch.isSimpleStoreEnabled()) {
            // Only the simple branch sets gravity 0; the other branch sets mode 1 and leaves
            // gravity as it was.
            xYTabLayout.setTabMode(0);
            ViewGroup.LayoutParams layoutParams = xYTabLayout.getLayoutParams();
            Resources system = Resources.getSystem();
            // The unit is dip, and Resources.getSystem() uses the system display metrics rather than
            // the activity's. At density 3.0 this gives 36 × 3 = 108 px, and the int cast
            // truncates any fraction.
            layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36.0f, system.getDisplayMetrics());
            xYTabLayout.setTabGravity(0);
            // The early return keeps the default branch from overwriting this mode and height.
            return;
        }
        xYTabLayout.setTabMode(1);
        ViewGroup.LayoutParams layoutParams2 = xYTabLayout.getLayoutParams();
        Resources system = Resources.getSystem();
        // At density 2.0 this gives 39 × 2 = 78 px, using the same system display metrics and
        // truncation as the simple branch.
        layoutParams2.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 39.0f, system.getDisplayMetrics());
    }

    /**
     * The live getters are mapped by subject, not by name: this returns title clicks,
     * liveCloseEvents returns see-more clicks, liveExposeEvents returns item exposures and
     * liveShowEvents returns item clicks.
     */
    public final io.reactivex.subjects.PublishSubject<StoreLiveTrack> liveClickEvents() {
        return this.oneColumnLiveBinder.getTitleClickSubject();
    }

    public final io.reactivex.subjects.PublishSubject<StoreLiveTrack> liveCloseEvents() {
        return this.oneColumnLiveBinder.getSeeMoreClickSubject();
    }

    public final io.reactivex.subjects.PublishSubject<StoreLiveTrack> liveExposeEvents() {
        return this.oneColumnLiveBinder.getLiveItemExposureSubject();
    }

    public final io.reactivex.subjects.PublishSubject<StoreLiveTrack> liveShowEvents() {
        return this.oneColumnLiveBinder.getLiveItemClickSubject();
    }

    /**
     * Clicks from the binder for "one-column-multi" rows.
     */
    @NotNull
    public final io.reactivex.subjects.PublishSubject<StoreBannersTrack> multiColumnEvents() {
        return this.multiColumnBinder.getClickObservable();
    }

    /**
     * Comes from the binder for "one-column-three" rows, not from the "intellect-three-column"
     * binder that threeColumnIntellectEvents reads.
     */
    @NotNull
    public final io.reactivex.subjects.PublishSubject<StoreConfigurableImageClick> threeColumnEvents() {
        return this.threeColumnBinder.getTrackSubject();
    }

    @NotNull
    public final io.reactivex.subjects.PublishSubject<StoreConfigurableImageClick> threeColumnIntellectEvents() {
        return this.threeColumnIntellectBinder.getClickSubject();
    }

    /**
     * Clicks from the binder for "two-column-four" rows; twoColumnIntellectEvents covers
     * "intellect-two-column".
     */
    @NotNull
    public final io.reactivex.subjects.PublishSubject<StoreBannersTrack> twoColumnFourEvents() {
        return this.twoColumnFourBinder.getClickSubject();
    }

    @NotNull
    public final io.reactivex.subjects.PublishSubject<StoreConfigurableImageClick> twoColumnIntellectEvents() {
        return this.twoColumnBinder.getClickSubject();
    }

    /**
     * The three strip accessors follow their layouts: this one reads "intellect-strip-200" rows,
     * strip252Events "intellect-strip-252" and stripEvents plain "strip".
     */
    @NotNull
    public final io.reactivex.subjects.PublishSubject<StoreBannersTrack> strip200Events() {
        return this.strip200Binder.getTracks();
    }

    @NotNull
    public final io.reactivex.subjects.PublishSubject<StoreBannersTrack> strip252Events() {
        return this.strip252Binder.getTrackSubject();
    }

    @NotNull
    public final io.reactivex.subjects.PublishSubject<StoreBannersTrack> stripEvents() {
        return this.stripBinder.getTrackSubject();
    }

    /**
     * Each click from "strip-intellect" rows pairs the clicked info with its whole banner item.
     */
    @NotNull
    public final io.reactivex.subjects.PublishSubject<kotlin.Pair<StripIntellectInfo, StoreBannerItem>> stripIntellectEvents() {
        return this.stripIntellectBinder.getClickSubject();
    }
}
