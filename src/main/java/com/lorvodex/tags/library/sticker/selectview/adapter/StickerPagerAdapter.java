/*
 * Builds one ViewPager page per list in stickerPages, each a 12-span RecyclerView grid driven by a
 * CapaStickerAdapterNew. instantiateItem reuses or creates the page's adapter (kept in
 * pageAdapters by page index) and its exposure helper (kept in pageHelpers). It then sets up the
 * grid, loads the page's filtered stickers and attaches the helper. filterStickers drops the
 * location watermark while no location is cached, and any server watermark with no text for the
 * image named by currentImageId; refreshPage reruns that filter for one page. getItemPosition
 * returns POSITION_NONE, so notifyDataSetChanged recreates every page view, while the cached
 * adapters and helpers outlive destroyItem and are reused.
 */
package com.lorvodex.tags.library.sticker.selectview.adapter;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.entities.capa.Neptune;
import com.lorvodex.entities.capa.ServerWaterMarker;
import com.lorvodex.tags.library.R;
import com.lorvodex.tags.library.sticker.GridItemDecoration;
import com.lorvodex.tags.library.sticker.selectview.bean.EmojiModel;
import com.lorvodex.tags.library.sticker.selectview.bean.StickerCategoryLineModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.core.entities.sticker.StickerData;
import lib.core.sticker.model.StickerItem;
import app.core.entities.sticker.StickerType;
import app.capa.event.StickerExposureAdapter;
import app.tags.sticker.data.LocationCache;
import app.utils.display.DensityUtils;

import tracker.model.NoteType;

public final class StickerPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    
    public final android.content.Context context;
    /**
     * The span sizes in setupRecyclerView split these 12 spans: size 3 gives four items per row,
     * size 2 gives six, and 12 fills a row.
     */
    public final int spanCount = 12;
    /**
     * Handed to GridItemDecoration for regular pages, in step with the four items per row that
     * span size 3 gives.
     */
    public final int columnCount = 4;
    public final int emojiColumnCount = 6;
    public final int itemSpacing;
    public final int itemWidth;
    public final int verticalSpacing;
    public final int emojiSpacing;
    public final int defaultSpacing;
    /**
     * Shared with every page adapter and read by hasTextForCurrentImage. Filtering therefore
     * depends on which image it names when a page is loaded or refreshed.
     */
    public final com.lorvodex.tags.library.sticker.selectview.bean.CurrentImageId currentImageId;
    public final io.reactivex.subjects.PublishSubject<com.lorvodex.tags.library.sticker.model.CapaStickerModel> action;
    /**
     * Read only when a page adapter or exposure helper is created, so a later setNoteType reaches
     * only pages created after it.
     */
    @org.jetbrains.annotations.NotNull()
    public tracker.model.NoteType noteType;
    
    /**
     * 每页的贴纸数据列表
     */
    @org.jetbrains.annotations.Nullable()
    public java.util.List<? extends java.util.List<? extends lib.core.sticker.model.StickerItem>> stickerPages;
    
    /**
     * 页面topic名称
     */
    @org.jetbrains.annotations.NotNull()
    public java.util.List<java.lang.String> pageTitles;
    
    /**
     * 当前可见页码获取函数
     */
    @org.jetbrains.annotations.Nullable()
    public kotlin.jvm.functions.Function0<java.lang.Integer> currentPageProvider;
    
    /**
     * 每页的适配器
     */
    public final java.util.Map<java.lang.Integer, com.lorvodex.tags.library.sticker.selectview.adapter.CapaStickerAdapterNew> pageAdapters;
    
    /**
     * 页面曝光帮助类
     */
    public final java.util.ArrayList<app.capa.event.StickerExposureAdapter> pageHelpers;
    /**
     * Set when refreshPage runs before any page adapter exists. The next loadStickers clears it
     * and refreshes page 0 once.
     */
    public boolean needsInitialRefresh = false;
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String source = "sticker_library";
    
    /**
     * Pixels left after four items of itemWidth and a 30dp margin, divided by three with integer
     * division. Example: a 1080 px screen at 3 px per dp. 68dp is 204 px, so four items take 816
     * px, and 30dp is 90 px. (1080 − 816 − 90) / 3 = 58.
     */
    public final int calculateItemWidth() {
        return (DensityUtils.getScreenWidth() - itemWidth * 4 - DensityUtils.dp2px(30.0F)) / 3;
    }
    
    /**
     * Works on a copy, so the caller's list is never changed. The location watermark is removed
     * while no location is known, and a watermark with no text for the current image always.
     */
    public final java.util.List<lib.core.sticker.model.StickerItem> filterStickers(java.util.List<? extends lib.core.sticker.model.StickerItem> stickers) {
        List<StickerItem> result = CollectionsKt.toMutableList(stickers);
        Iterator<StickerItem> iterator = result.iterator();
        // Iterator.remove lets items be dropped from the copy during the loop without a
        // ConcurrentModificationException.
        while (iterator.hasNext()) {
            StickerItem item = iterator.next();
            // An item stays only when it is not a hidden location watermark and it passes the text
            // check.
            if (!isHiddenLocationSticker(item) && hasTextForCurrentImage(item)) {
                continue;
            }
            iterator.remove();
        }
        return result;
    }
    
    /**
     * True only when all three hold: watermark type, an id equal to the latitude-location type
     * string, and no location in LocationCache. Intrinsics.areEqual compares with equals and
     * accepts a null id.
     */
    public final boolean isHiddenLocationSticker(lib.core.sticker.model.StickerItem item) {
        return item.getStickerType() == StickerItem.Companion.getWATER_MARKER_TYPE()
                && Intrinsics.areEqual(item.getStickerId(), StickerType.STICKER_TYPE_LATITUDE_LOCATION.getTypeStr())
                && LocationCache.INSTANCE.getCurrentLocation() == null;
    }
    
    public final boolean hasTextForCurrentImage(lib.core.sticker.model.StickerItem item) {
        // Items other than ServerWaterMarker always pass. A marker passes only if its images map
        // holds non-empty text under the current image id, so a missing key, a null value or ""
        // each fails.
        if (item instanceof ServerWaterMarker) {
            ServerWaterMarker marker = (ServerWaterMarker) item;
            if (marker.getImages().containsKey(currentImageId.getCurrentImageId())) {
                CharSequence text = marker.getImages().get(currentImageId.getCurrentImageId());
                if (text != null && text.length() != 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    
    public final void setupRecyclerView(androidx.recyclerview.widget.RecyclerView rv, final com.lorvodex.tags.library.sticker.selectview.adapter.CapaStickerAdapterNew adapterNew, boolean isEmojiPage) {
        GridLayoutManager manager = new GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @java.lang.Override()
            public int getSpanSize(int position) {
                // Positions past the adapter's data get one span instead of indexing out of range.
                if (position >= adapterNew.getData().size()) {
                    return 1;
                }
                StickerItem item = adapterNew.getData().get(position);
                // Neptune, StickerData and ServerWaterMarker items take 3 of 12 spans (four per
                // row). EmojiModel and any unmatched item take 2 (six per row), and a category
                // line takes all 12.
                if (item instanceof Neptune || item instanceof StickerData) {
                    return 3;
                }
                if (item instanceof EmojiModel) {
                    return 2;
                }
                if (item instanceof ServerWaterMarker) {
                    return 3;
                }
                if (item instanceof StickerCategoryLineModel) {
                    return 12;
                }
                return 2;
            }
        });
        int columns;
        if (isEmojiPage) {
            columns = emojiColumnCount;
        } else {
            columns = columnCount;
        }
        int spacing;
        if (isEmojiPage) {
            spacing = emojiSpacing;
        } else {
            spacing = defaultSpacing;
        }
        // Column count and spacing switch together between emoji and regular pages, and
        // calculateItemWidth is converted from pixels to dp first. Each call adds one more
        // decoration; each page view brings a freshly inflated RecyclerView.
        rv.addItemDecoration(new GridItemDecoration(columns, itemSpacing, (int) DensityUtils.px2dp(calculateItemWidth()), verticalSpacing, spacing));
        rv.setLayoutManager(manager);
        rv.setAdapter(adapterNew);
    }
    
    public final void setNoteType(@org.jetbrains.annotations.NotNull()
    tracker.model.NoteType noteType) {
        this.noteType = noteType;
    }
    
    @SuppressWarnings("unchecked")
    @org.jetbrains.annotations.Nullable()
    public final java.util.List<java.util.List<lib.core.sticker.model.StickerItem>> getStickerPages() {
        // Casts through the raw List to drop the wildcard element types; the stored lists are
        // returned as they are.
        return (List<List<StickerItem>>) (List) stickerPages;
    }
    
    public final void setStickerPages(@org.jetbrains.annotations.Nullable()
    java.util.List<? extends java.util.List<? extends lib.core.sticker.model.StickerItem>> stickerPages) {
        this.stickerPages = stickerPages;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.util.List<java.lang.String> getPageTitles() {
        return pageTitles;
    }
    
    public final void setPageTitles(@org.jetbrains.annotations.NotNull()
    java.util.List<java.lang.String> pageTitles) {
        this.pageTitles = pageTitles;
    }
    
    public final void loadStickers(java.util.List<? extends lib.core.sticker.model.StickerItem> stickers, com.lorvodex.tags.library.sticker.selectview.adapter.CapaStickerAdapterNew current) {
        List<StickerItem> filtered = filterStickers(stickers);
        // Clearing first keeps a reused cached adapter from still holding stickers from an earlier
        // load.
        current.clear();
        current.addItemsAt(CapaStickerAdapterNew.Companion.getNeptuneViewType(), 0, filtered);
        current.notifyDataSetChanged();
        // instantiateItem has already stored this adapter in pageAdapters before calling here.
        // refreshPage(0) therefore finds the map non-empty and does not set the flag again.
        if (needsInitialRefresh) {
            needsInitialRefresh = false;
            refreshPage(0);
        }
    }
    
    public final void refreshPage(@org.jetbrains.annotations.Nullable()
    java.lang.Integer page) {
        // The flag is set but the method goes on; with no adapters, the lookup below finds nothing
        // and no page changes.
        if (pageAdapters.isEmpty()) {
            needsInitialRefresh = true;
        }
        // A null page asks currentPageProvider. With no provider it stays null, the adapter lookup
        // misses, and index 0 is used only for the sticker lookup. A provider returning 2
        // refreshes adapter 2 from stickerPages[2].
        if (page == null) {
            Function0<Integer> provider = currentPageProvider;
            if (provider != null) {
                page = provider.invoke();
            } else {
                page = null;
            }
        }
        CapaStickerAdapterNew current = pageAdapters.get(page);
        List<? extends List<? extends StickerItem>> pages = stickerPages;
        if (pages != null) {
            int index;
            if (page != null) {
                index = page;
            } else {
                index = 0;
            }
            // getOrNull yields null for an index outside the pages, so an out-of-range page
            // changes nothing.
            List<? extends StickerItem> stickers = CollectionsKt.getOrNull(pages, index);
            if (stickers != null) {
                if (current != null) {
                    current.clear();
                }
                if (current != null) {
                    // Replaces the page's items with a freshly filtered copy, so a change in
                    // currentImageId or in the cached location shows after this call.
                    current.setData(filterStickers(stickers));
                }
                if (current != null) {
                    current.notifyDataSetChanged();
                }
            }
        }
    }
    
    public final void setCurrentPageProvider(@org.jetbrains.annotations.Nullable()
    kotlin.jvm.functions.Function0<java.lang.Integer> currentPageProvider) {
        this.currentPageProvider = currentPageProvider;
    }
    
    @java.lang.Override()
    public void destroyItem(@org.jetbrains.annotations.NotNull()
    android.view.ViewGroup container, int position, @org.jetbrains.annotations.NotNull()
    java.lang.Object item) {
        // Only the view is removed; the page's adapter and exposure helper stay cached for the
        // next instantiateItem at that position.
        container.removeView((View) item);
    }
    
    @java.lang.Override()
    public int getCount() {
        List<? extends List<? extends StickerItem>> pages = stickerPages;
        if (pages != null) {
            return pages.size();
        }
        return 0;
    }
    
    @java.lang.Override()
    public int getItemPosition(@org.jetbrains.annotations.NotNull()
    java.lang.Object object) {
        // Makes ViewPager destroy and re-instantiate every page on notifyDataSetChanged, so newly
        // set stickerPages show up.
        return POSITION_NONE;
    }
    
    @org.jetbrains.annotations.Nullable()
    @java.lang.Override()
    public java.lang.CharSequence getPageTitle(int position) {
        // Yields null when pageTitles is shorter than the page list.
        return CollectionsKt.getOrNull(pageTitles, position);
    }
    
    @org.jetbrains.annotations.NotNull()
    @android.annotation.SuppressLint(value = {"ClickableViewAccessibility"})
    @java.lang.Override()
    public java.lang.Object instantiateItem(@org.jetbrains.annotations.NotNull()
    android.view.ViewGroup container, int position) {
        // Inflated without a parent and attached by container.addView at the end. The returned
        // view is the page key that isViewFromObject compares by identity.
        View view = LayoutInflater.from(context).inflate(R.layout.tags_sticker_page_item, null, false);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.capaStickerList);
        CapaStickerAdapterNew adapterNew = pageAdapters.get(position);
        if (adapterNew == null) {
            adapterNew = new CapaStickerAdapterNew(action);
            adapterNew.setNoteType(noteType);
            pageAdapters.put(position, adapterNew);
        }
        // Set on every instantiation, including for a reused adapter.
        adapterNew.setSelectImageId(currentImageId);
        // A new helper is stored at index `position`; lower positions without a helper hold null.
        StickerExposureAdapter helper = CollectionsKt.getOrNull(pageHelpers, position);
        // With two helpers and position 4, the list grows to five entries, nulls at 2 and 3, and
        // the new helper goes into index 4.
        if (helper == null) {
            helper = new StickerExposureAdapter(noteType, source);
            while (pageHelpers.size() <= position) {
                pageHelpers.add(null);
            }
            pageHelpers.set(position, helper);
        }
        List<? extends List<? extends StickerItem>> pages = stickerPages;
        if (pages != null) {
            List<? extends StickerItem> stickers = pages.get(position);
            if (stickers != null) {
                StickerItem first = CollectionsKt.getOrNull(stickers, 0);
                // A page counts as emoji when its first sticker is an EmojiModel. An empty page
                // has no first item and gets the four-column layout.
                setupRecyclerView(rv, adapterNew, first instanceof EmojiModel);
                loadStickers(stickers, adapterNew);
                helper.attachStickers(rv, stickers);
            }
        }
        container.addView(view);
        return view;
    }
    
    @java.lang.Override()
    public boolean isViewFromObject(@org.jetbrains.annotations.NotNull()
    android.view.View view, @org.jetbrains.annotations.NotNull()
    java.lang.Object item) {
        return view == item;
    }
    
    public StickerPagerAdapter(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.NotNull()
    io.reactivex.subjects.PublishSubject<com.lorvodex.tags.library.sticker.model.CapaStickerModel> action, @org.jetbrains.annotations.NotNull()
    com.lorvodex.tags.library.sticker.selectview.bean.CurrentImageId currentImageId) {
        super();
        this.context = context;
        this.currentImageId = currentImageId;
        // Sizes are converted from dp to pixels once, at construction.
        itemSpacing = DensityUtils.dp2px(15.0F);
        itemWidth = DensityUtils.dp2px(68.0F);
        verticalSpacing = DensityUtils.dp2px(30.0F);
        emojiSpacing = DensityUtils.dp2px(20.0F);
        defaultSpacing = DensityUtils.dp2px(15.0F);
        this.action = action;
        noteType = NoteType.short_note;
        pageHelpers = new ArrayList<>();
        pageTitles = CollectionsKt.emptyList();
        pageAdapters = new LinkedHashMap<>();
    }
}
