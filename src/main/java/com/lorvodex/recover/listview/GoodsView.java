/*
 * Shows a 90dp-tall list row for one GoodsItem, with an image, a description and a checked
 * indicator. The adapter calls bindData, which stores the position before bindGoods fills the
 * views, so a later click reports the right row. Child views are found by id once and then reused
 * from a map. Clicks go to the registered ItemClickListener with this view, the item and the
 * stored position; long-click listeners are ignored.
 */
package com.lorvodex.recover.listview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvodex.login.R.id;
import com.lorvodex.login.R.layout;
import com.lorvodex.widgets.XYImageView;

import java.util.HashMap;

import app.login.model.GoodsItem;
import app.utils.display.DensityUtils;
import app.widgets.ImageRequestOptions;
import app.widgets.AvatarShape;
import app.modules.widgets.adapter.BaseItemHolder;
import app.core.widgets.adapter.ItemView;
import app.core.widgets.adapter.ItemLongClickListener;
import app.core.widgets.adapter.ItemClickListener;

@SuppressLint({"ViewConstructor"})
public final class GoodsView extends ConstraintLayout implements BaseItemHolder<GoodsItem>, ItemView {
    // Created lazily on the first lookup and maps view ids to child views.
    public HashMap _$_findViewCache;
    public int position;
    public ItemClickListener onItemClickListener;
    // Set only through setChecked; the indicator is drawn from the item's own checked flag, not
    // from this field.
    public boolean checked;

    public GoodsView(Context context) {
        super(context);
        // Inflating with this as parent adds the layout's views directly as children of this row.
        LayoutInflater.from(context).inflate(getLayoutResId(), this);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(90.0f)));
    }

    private final void setDrawable(boolean checked) {
        ImageView imageView = (ImageView) _$_findCachedViewById(id.mCheckedImageView);
        // The checked state is shown through the image's selected state.
        imageView.setSelected(checked);
    }

    // A found view is cached by id; a null result is stored too, but get then returns null again,
    // so the next call searches the tree once more.
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    public final boolean getChecked() {
        return this.checked;
    }

    @Override 
    public int getLayoutResId() {
        return layout.login_item_recover_goods;
    }

    public void initViews(View view) {
    }

    @Override
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    @Override
    public void setOnItemLongClickListener(ItemLongClickListener itemLongClickListener) {
    }

    public final void bindGoods(final GoodsItem goodsItem) {
        // A null item leaves the previous image, text and click listener in place.
        if (goodsItem != null) {
            XYImageView.loadImage((XYImageView) _$_findCachedViewById(id.mGoodsImageView), new ImageRequestOptions(goodsItem.getImageUrl(), 0, 0, AvatarShape.ROUNDED_RECT, DensityUtils.dp2px(4.0f), 0, null, 0, 0.0f, 486, null), null, 2, null);
            TextView textView = (TextView) _$_findCachedViewById(id.mDescTextView);
            textView.setText(goodsItem.getDescription());
            setDrawable(goodsItem.getChecked());
            // Each bind replaces the click listener, so a recycled row reports its latest item;
            // the listener and position are read when the click happens, not when it is bound.
            setOnClickListener(new OnClickListener() {
                @Override 
                public final void onClick(View view) {
                    ItemClickListener listener = onItemClickListener;
                    if (listener != null) {
                        listener.onItemClick(GoodsView.this, goodsItem, position);
                    }
                }
            });
        }
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void bindData(GoodsItem goodsItem, int position) {
        // Must come before bindGoods, because the click listener reports this field.
        this.position = position;
        bindGoods(goodsItem);
    }
}
