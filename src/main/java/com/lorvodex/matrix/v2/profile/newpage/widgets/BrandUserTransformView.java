/*
 * Builds a bar of conversion entries, each with a name and an icon, that open a routed link when
 * tapped. bindItems clears the bar and creates one item view per Conversion through addItem and
 * bindItemView, and an impression is reported for each item as it is added. The user id stored by
 * bindItems is shared state: the impression report reads it, and so does the click report at tap
 * time. Every constructor inflates the layout before initShopBar, because initShopBar needs the
 * bar to exist in the inflated tree.
 */
package com.lorvodex.matrix.v2.profile.newpage.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.widgets.XYImageView;

import java.util.List;

import app.account.entities.Conversion;
import app.profile.brand.conversion.ConversionTrack;
import app.widgets.ImageRequestOptions;
import app.theme.ColorUtils;

import tracker.model.ActionType;

public final class BrandUserTransformView extends LinearLayout {
    /**
     * Container that the item views go into. It is null if the layout has no bar with that id, and
     * then no items are added.
     */
    public LinearLayout shopBar;
    public String mUserId;

    public BrandUserTransformView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(com.lorvodex.matrix.R.layout.matrix_new_user_brand_transform_new, this);
        initShopBar();
    }

    public BrandUserTransformView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(getContext()).inflate(com.lorvodex.matrix.R.layout.matrix_new_user_brand_transform_new, this);
        initShopBar();
    }

    public BrandUserTransformView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(com.lorvodex.matrix.R.layout.matrix_new_user_brand_transform_new, this);
        initShopBar();
    }

    /**
     * Looks up the bar and gives it a vertical divider drawable. It must run after inflation,
     * because before that findViewById finds nothing.
     */
    public final void initShopBar() {
        this.shopBar = (LinearLayout) findViewById(com.lorvodex.matrix.R.id.brandUserShopBar);
        LinearLayout linearLayout = this.shopBar;
        if (linearLayout != null) {
            linearLayout.setDividerDrawable(ColorUtils.getDrawable(com.lorvodex.matrix.R.drawable.matrix_profile_divider_vertical_line_patch));
        }
    }

    /**
     * A null or empty list returns early and leaves the current items and the stored user id as
     * they were. Otherwise the user id is stored before any item is added, so the impression
     * reports made in addItem already carry it.
     */
    public final void bindItems(List<Conversion> list, String userId) {
        boolean isEmpty = false;
        if (list == null || list.isEmpty()) {
            isEmpty = true;
        }
        if (!isEmpty) {
            this.mUserId = userId;
            LinearLayout linearLayout = this.shopBar;
            if (linearLayout != null) {
                // Clearing first keeps a repeated bind from appending a second copy of the items.
                linearLayout.removeAllViews();
                int position = 0;
                for (Conversion item : list) {
                    addItem(item, position);
                    position++;
                }
            }
        }
    }

    public final void addItem(Conversion conversion, int position) {
        LinearLayout linearLayout = this.shopBar;
        if (linearLayout != null) {
            // The item is inflated with the bar as parent but not attached, so it gets layout
            // params from the bar before the explicit addView below.
            View inflate = LayoutInflater.from(getContext()).inflate(com.lorvodex.matrix.R.layout.matrix_new_user_brand_transform_item_new, linearLayout, false);
            bindItemView(inflate, conversion, position);
            linearLayout.addView(inflate);
            // Positions are reported starting at one, so the first item, at position 0, is tracked
            // as 1.
            ConversionTrack.trackUserClick(this.mUserId, getContext(), conversion, ActionType.impression, position + 1);
        }
    }

    public final void bindItemView(View view, Conversion conversion, int position) {
        TextView textView = (TextView) view.findViewById(com.lorvodex.matrix.R.id.userBrandTitleTv);
        XYImageView xYImageView = (XYImageView) view.findViewById(com.lorvodex.matrix.R.id.userBrandIconIv);
        textView.setText(conversion.getName());
        XYImageView.loadImage(xYImageView, new ImageRequestOptions(conversion.getIcon(), 0, 0, null, 0, 0, null, 0, 0.0f, 510, null), null, 2, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                // The user id is read when the tap happens, so a later bindItems or setMUserId
                // changes what a click on an already-bound item reports. The position stays the
                // one captured at bind time.
                Routers.build(conversion.getLink()).open(getContext());
                ConversionTrack.trackUserClick(getMUserId(), getContext(), conversion, ActionType.click, position + 1);
            }
        });
    }

    public final String getMUserId() {
        return this.mUserId;
    }

    public final void setMUserId(String userId) {
        this.mUserId = userId;
    }
}
