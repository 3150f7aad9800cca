/*
 * Item binder for a list row that shows a horizontal strip of brand topics, bound to a
 * RefreshHeaderModel. onCreateViewHolder inflates the row and wires its inner AtMeTopicRecycleView
 * once to a horizontal layout manager and to the binder's single adapter. onBindViewHolder then
 * only resets the scroll position and rebuilds the dividers. updateData replaces the adapter's
 * contents and the user id handed to each new inner item holder, so every row made by this binder
 * shows the same topics.
 */
package com.lorvodex.matrix.v2.profile.newpage.noteinfo.atme.itembinder;

import app.text.cache.shape.ColorRectDrawer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorvodex.advert.widget.NestedScrollableHost;
import com.lorvodex.matrix.R;
import com.lorvodex.redview.widgets.recyclerview.divider.RVLinearDivider;
import com.lorvodex.redview.multiadapter.KotlinViewHolder;
import com.lorvodex.widgets.adapter.CommonRvAdapter;

import java.util.List;

import multiadapter.BaseItemBinder;
import matrix.atme.adapter.BrandTopicBinder;
import app.base.header.RefreshHeaderModel;
import app.theme.ColorUtils;
import app.utils.display.DensityUtils;
import app.modules.widgets.adapter.BaseItemHolder;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.android.extensions.LayoutContainer;

public final class AtMeBrandUserTopicsViewBinder extends BaseItemBinder<RefreshHeaderModel, KotlinViewHolder> {
    /**
     * Set only by updateData; null until the first non-empty update.
     */
    public String userId;
    /**
     * One adapter instance is shared by every row holder this binder creates.
     */
    public CommonRvAdapter<Object> adapter = new CommonRvAdapter<Object>(null) {
        @Override
        public BaseItemHolder<?> createItem(int i) {
            // Reads userId when each item holder is built, so the holder gets whatever id the
            // latest updateData left in place.
            return new BrandTopicBinder(AtMeBrandUserTopicsViewBinder.this.getUserId());
        }

        @Override
        public int getItemType(Object obj) {
            // A single view type: every entry is shown by a BrandTopicBinder.
            return 0;
        }
    };

    public final String getUserId() {
        return this.userId;
    }

    /**
     * Called once per holder from onCreateViewHolder, so this setup is not repeated when a
     * recycled holder is rebound.
     */
    public final void initRecyclerView(KotlinViewHolder kotlinViewHolder) {
        ((NestedScrollableHost) ((LayoutContainer) kotlinViewHolder).getContainerView().findViewById(R.id.atMeScrollableHost)).setParentScrollOrientation(0);
        AtMeTopicRecycleView atMeTopicRecycleView = (AtMeTopicRecycleView) ((LayoutContainer) kotlinViewHolder).getContainerView().findViewById(R.id.atMeBrandUserTopicsRv);
        Intrinsics.checkExpressionValueIsNotNull(atMeTopicRecycleView, "holder.atMeBrandUserTopicsRv");
        // The inner list does not take part in nested scrolling with the outer list.
        atMeTopicRecycleView.setNestedScrollingEnabled(false);
        View view = kotlinViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "holder.itemView");
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // In a staggered grid the row spans every column instead of filling one cell.
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
        }
        // Orientation 0 is horizontal, and the layout is not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(kotlinViewHolder.getContext(), 0, false);
        ((AtMeTopicRecycleView) ((LayoutContainer) kotlinViewHolder).getContainerView().findViewById(R.id.atMeBrandUserTopicsRv)).setHasFixedSize(true);
        AtMeTopicRecycleView atMeTopicRecycleView2 = (AtMeTopicRecycleView) ((LayoutContainer) kotlinViewHolder).getContainerView().findViewById(R.id.atMeBrandUserTopicsRv);
        Intrinsics.checkExpressionValueIsNotNull(atMeTopicRecycleView2, "holder.atMeBrandUserTopicsRv");
        atMeTopicRecycleView2.setLayoutManager(linearLayoutManager);
        AtMeTopicRecycleView atMeTopicRecycleView3 = (AtMeTopicRecycleView) ((LayoutContainer) kotlinViewHolder).getContainerView().findViewById(R.id.atMeBrandUserTopicsRv);
        Intrinsics.checkExpressionValueIsNotNull(atMeTopicRecycleView3, "holder.atMeBrandUserTopicsRv");
        atMeTopicRecycleView3.setAdapter(this.adapter);
    }

    @Override
    public void onBindViewHolder(KotlinViewHolder kotlinViewHolder, RefreshHeaderModel item) {
        Intrinsics.checkParameterIsNotNull(kotlinViewHolder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        // On a refresh the inner strip jumps back to its first topic.
        if (item.isRefreshNow()) {
            ((AtMeTopicRecycleView) ((LayoutContainer) kotlinViewHolder).getContainerView().findViewById(R.id.atMeBrandUserTopicsRv)).scrollToPosition(0);
        }
        AtMeTopicRecycleView atMeTopicRecycleView = (AtMeTopicRecycleView) ((LayoutContainer) kotlinViewHolder).getContainerView().findViewById(R.id.atMeBrandUserTopicsRv);
        RVLinearDivider.Builder builder = new RVLinearDivider.Builder();
        // A default model uses the regular gray-level-5 color; any other model uses the night
        // variant.
        builder.setDrawer(new ColorRectDrawer(item.isDefaultModel() ? ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorGrayLevel5) : ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorGrayLevel5_night)));
        builder.orientation = 0;
        // Dividers are drawn only between items, not before the first or after the last, inset
        // 23dp at the start and 17dp at the end, 0.5dp thick.
        builder.setDrawFirst(false);
        builder.setDrawLast(false);
        builder.setMarginStart(DensityUtils.dpToPx(23.0f));
        builder.setMarginEnd(DensityUtils.dpToPx(17.0f));
        builder.setDividerSize(DensityUtils.dpToPx(0.5f));
        // Bind runs again each time a holder is reused; without clearing first, every bind would
        // stack another divider decoration.
        while (atMeTopicRecycleView.getItemDecorationCount() > 0) {
            atMeTopicRecycleView.removeItemDecorationAt(0);
        }
        atMeTopicRecycleView.addItemDecoration(builder.build());
    }

    @Override
    public KotlinViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = layoutInflater.inflate(R.layout.matrix_at_me_brand_topics, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(R.layou…nd_topics, parent, false)");
        KotlinViewHolder kotlinViewHolder = new KotlinViewHolder(view);
        initRecyclerView(kotlinViewHolder);
        return kotlinViewHolder;
    }

    /**
     * A null or empty list returns early and leaves both the previous data and the previous userId
     * unchanged.
     */
    public final void updateData(List<?> list, String userId) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        if (list == null || list.isEmpty()) {
            return;
        }
        // Clearing and then adding replaces the contents instead of appending to them.
        this.adapter.getData().clear();
        this.adapter.getData().addAll(list);
        this.userId = userId;
    }
}
