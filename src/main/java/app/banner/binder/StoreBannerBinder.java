/*
 * Binds an auto-scrolling store banner with an optional qualification text and a bottom text
 * strip. onCreateViewHolder sizes the banner and clears the page exposure record. onBindViewHolder
 * fills image URLs, colors and listeners, and the payload overload updates only the qualification
 * text. Taps leave as StoreBannersTrack or Unit events on PublishSubjects. Page exposures go
 * straight to StripIntellectTracker, deduplicated by page index in shownPositions, which every
 * holder of this binder shares.
 */
package app.banner.binder;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.store.banner.BannerBottomTextLayout;
import com.lorvodex.matrix.store.banner.BannerLayout;
import com.lorvodex.redview.multiadapter.KotlinViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import multiadapter.BaseItemBinder;
import app.matrix.config.FeatureSwitch;
import app.modules.matrix.base.ui.color.ColorConverter;
import app.modules.matrix.common.payload.BannerTextPayload;
import app.modules.matrix.common.track.StripIntellectTracker;
import matrix.index.store.model.StoreBannersTrack;
import app.feed.banner.FeedBannerData;
import app.feed.banner.StoreBannerItem;
import app.theme.ColorUtils;
import app.utils.display.DensityUtils;
import app.utils.rx.ViewClicks;
import app.utils.view.ViewUtils2;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class StoreBannerBinder extends BaseItemBinder<StoreBannerItem, KotlinViewHolder> {

    /**
     * One list is reused for every bind: it is cleared and refilled with the current item's image
     * URLs before being handed to the banner layout.
     */
    public final ArrayList<String> imageUrls = new ArrayList<>();

    /**
     * Page indices already reported as shown; keyed by index alone, so a page reported for one
     * banner item is skipped for another until onCreateViewHolder clears the set.
     */
    public final HashSet<Integer> shownPositions = new HashSet<>();

    /**
     * Emits a track for each banner page tap, carrying the tapped page's link and index.
     */
    public final PublishSubject<StoreBannersTrack> itemClickSubject;

    public final PublishSubject<StoreBannersTrack> pageSelectSubject;

    public final PublishSubject<Unit> qualificationClickSubject;

    public final PublishSubject<Unit> bottomTextClickSubject;

    public final PublishSubject<StoreBannersTrack> getItemClickSubject() {
        return itemClickSubject;
    }

    public final PublishSubject<StoreBannersTrack> getPageSelectSubject() {
        return pageSelectSubject;
    }

    public final PublishSubject<Unit> getQualificationClickSubject() {
        return qualificationClickSubject;
    }

    public final PublishSubject<Unit> getBottomTextClickSubject() {
        return bottomTextClickSubject;
    }

    {
        // The subjects are created in the initializer, so each exists before any bind wires views
        // into it.
        PublishSubject itemClick = PublishSubject.create();
        itemClickSubject = itemClick;
        PublishSubject pageSelect = PublishSubject.create();
        pageSelectSubject = pageSelect;
        PublishSubject qualificationClick = PublishSubject.create();
        qualificationClickSubject = qualificationClick;
        PublishSubject bottomTextClick = PublishSubject.create();
        bottomTextClickSubject = bottomTextClick;
    }

    @Override
    public void onBindViewHolder(KotlinViewHolder holder, StoreBannerItem item) {
        TextView textQualification;
        // With the full-span switch on and the holder inside a staggered grid, the banner
        // stretches across all columns; in other layouts the params are left alone.
        if (FeatureSwitch.isFullSpanEnabled()) {
            ViewGroup.LayoutParams layoutParams = holder.getContainerView().getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        }
        // Keeps the banner's URLs in data order, one per FeedBannerData entry.
        ArrayList<String> urls = imageUrls;
        urls.clear();
        Iterator<FeedBannerData> iterator = item.getData().iterator();
        while (iterator.hasNext()) {
            urls.add(iterator.next().getImage());
        }
        BannerLayout bannerLayout = (BannerLayout) holder.getContainerView().findViewById(R.id.bannerLayout);
        if (bannerLayout != null) {
            bannerLayout.setViewUrls(urls);
        }
        // The first page counts as shown on bind; later pages are reported by the page-select
        // listener.
        this.trackBannerExposure(item);
        BannerLayout qualificationBannerLayout = (BannerLayout) holder.getContainerView().findViewById(R.id.bannerLayout);
        // The qualification text is shown only when the item's showQualification is true; a
        // missing banner layout or text view is skipped.
        if (qualificationBannerLayout != null && (textQualification = qualificationBannerLayout.getTextQualification()) != null) {
            ViewUtils2.setVisibleIf$default(textQualification, item.getShowQualification(), null, 2, null);
        }
        // A non-empty big-sale color switches the bottom text to the item's font and divider
        // colors; an empty one uses theme gray levels 3 and 5, converted with
        // ColorConverter.toHex.
        if (item.getBigSaleColor().length() > 0) {
            BannerBottomTextLayout bottomTextLayout = (BannerBottomTextLayout) holder.getContainerView().findViewById(R.id.bottomTextLayout);
            if (bottomTextLayout != null) {
                bottomTextLayout.setColors(item.getFontColor(), item.getDividerColor());
            }
        } else {
            BannerBottomTextLayout defaultBottomTextLayout = (BannerBottomTextLayout) holder.getContainerView().findViewById(R.id.bottomTextLayout);
            if (defaultBottomTextLayout != null) {
                defaultBottomTextLayout.setColors(ColorConverter.toHex(ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorGrayLevel3)), ColorConverter.toHex(ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorGrayLevel5)));
            }
        }
        // Listeners are set last and each captures this item, so taps and page changes refer to
        // the current data.
        this.bindBannerListeners(holder, item);
    }

    @Override
    public void onBindViewHolder(KotlinViewHolder holder, StoreBannerItem item, List<? extends Object> payloads) {
        // An empty payload list means a regular bind, which is handed to the superclass.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, item, payloads);
            return;
        }
        // Only BannerTextPayload entries are kept, and only the first is applied; other payload
        // types are ignored, and if none is present the views stay unchanged.
        ArrayList<Object> payloadList = new ArrayList<>();
        Iterator iterator = payloads.iterator();
        while (iterator.hasNext()) {
            Object payload = iterator.next();
            if (payload instanceof BannerTextPayload) {
                payloadList.add(payload);
            }
        }
        BannerTextPayload bannerTextPayload = (BannerTextPayload) CollectionsKt.firstOrNull(payloadList);
        if (bannerTextPayload != null) {
            BannerLayout bannerLayout = (BannerLayout) holder.getContainerView().findViewById(R.id.bannerLayout);
            TextView textQualification = bannerLayout.getTextQualification();
            if (textQualification != null) {
                // The payload's text value decides the qualification text's visibility, so it can
                // be toggled without rebinding images or listeners.
                ViewUtils2.setVisibleIf$default(textQualification, bannerTextPayload.getText(), null, 2, null);
            }
        }
    }

    //初始化bannerLayout的监听事件。
    public final void bindBannerListeners(final KotlinViewHolder holder, final StoreBannerItem item) {
        BannerLayout bannerLayout = (BannerLayout) holder.getContainerView().findViewById(R.id.bannerLayout);
        if (bannerLayout != null) {
            bannerLayout.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                // The tap position indexes the item's data list to pick the link; the title and
                // other fields are left empty or zero.
                public void onItemClick(int position) {
                    itemClickSubject.onNext(new StoreBannersTrack(item.getData().get(position).getLink(), item.getId(), position, "", "", 0, null, null, item.getBannerLayout().getModelType(), false, false, 0));
                }
            });
        }
        bannerLayout = (BannerLayout) holder.getContainerView().findViewById(R.id.bannerLayout);
        if (bannerLayout != null) {
            bannerLayout.setOnBannerPageSelectListener(new BannerLayout.OnBannerPageSelectListener() {
                public void onPageSelected(int position) {
                    HashSet<Integer> positions = shownPositions;
                    // A page already recorded, or any page of a cached item, is not reported
                    // again; otherwise it is tracked and recorded, so later swipes back to it stay
                    // silent.
                    if (positions.contains(position) || item.isCache()) {
                        return;
                    }
                    StripIntellectTracker.trackPageSelect(item.getId(), position, item.getBannerLayout().getModelType(),
                            item.getData().get(position).getLink());
                    shownPositions.add(position);
                }
            });
        }
        bannerLayout = (BannerLayout) holder.getContainerView().findViewById(R.id.bannerLayout);
        if (bannerLayout != null) {
            bannerLayout.setTextQualificationClickListener(new BannerLayout.OnTextQualificationClickListener() {
                public void onClick() {
                    // Carries no data; the subscriber only learns that the text was tapped.
                    qualificationClickSubject.onNext(Unit.INSTANCE);
                }
            });
        }
        BannerBottomTextLayout bottomTextLayout = (BannerBottomTextLayout) holder.getContainerView().findViewById(R.id.bottomTextLayout);
        if (bottomTextLayout != null) {
            // The bottom strip's click events feed bottomTextClickSubject directly.
            Observable clicks = ViewClicks.clicks$default(bottomTextLayout, 0L, 1, null);
            if (clicks != null) {
                clicks.subscribe(bottomTextClickSubject);
            }
        }
    }

    public final void trackBannerExposure(StoreBannerItem item) {
        HashSet<Integer> shownPositions = this.shownPositions;
        // Requires the item's data to hold at least one entry whenever page 0 is not yet recorded
        // and the item is not cached, since get(0) is read for the link.
        if (shownPositions.contains(0) || item.isCache()) {
            return;
        }
        StripIntellectTracker.trackPageSelect(item.getId(), 0, item.getBannerLayout().getModelType(), item.getData().get(0).getLink());
        this.shownPositions.add(0);
    }

    @Override
    public KotlinViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Creating a holder resets page exposure, so pages are reported again for the banner bound
        // to it.
        shownPositions.clear();
        View view = inflater.inflate(R.layout.matrix_auto_scroll_banner_item_binder, parent, false);
        KotlinViewHolder kotlinViewHolder = new KotlinViewHolder(view);
        BannerLayout bannerLayout = (BannerLayout) kotlinViewHolder.getContainerView().findViewById(R.id.bannerLayout);
        if (bannerLayout != null) {
            // Width matches the parent, and height keeps a 355:120 ratio to the screen width minus
            // 20dp, which equals the two 10dp side margins; at 1080 px and density 3 this is (1080
            // − 60) × 120 / 355 = 344 px after integer division.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1,
                    (DensityUtils.getScreenWidth() - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0F,
                            Resources.getSystem().getDisplayMetrics())) * 120 / 355);
            int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F, Resources.getSystem().getDisplayMetrics());
            int top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0F, Resources.getSystem().getDisplayMetrics());
            int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F, Resources.getSystem().getDisplayMetrics());
            // Margins are 10dp on each side, 5dp on top and none at the bottom.
            layoutParams.setMargins(left, top, right, 0);
            bannerLayout.setLayoutParams(layoutParams);
        }
        return kotlinViewHolder;
    }
}
