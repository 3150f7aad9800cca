package com.lorvodex.matrix.profile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.lorvodex.matrix.R;

import matrix.entities.GoodsData;

/**
 * The cover over a goods card's picture: hidden while the item is in stock, a dimmed "sold out" layer otherwise.
 */
public class GoodsCoverView extends AppCompatTextView {

    public GoodsCoverView(Context context) {
        super(context);
    }

    public GoodsCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** With showText false the layer only dims the picture. */
    public void bind(GoodsData item, boolean showText) {
        boolean soldOut = item.getStockStatus() != 0;
        setVisibility(soldOut ? View.VISIBLE : View.GONE);
        setText(soldOut && showText ? getContext().getString(R.string.matrix_goods_sold_out) : "");
    }
}
