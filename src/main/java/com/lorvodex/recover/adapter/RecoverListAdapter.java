/*
 * Maps a mixed list of goods, keyword, page-title and other items to row views for a RecyclerView
 * grid. getItemType chooses a view-type number from each item's runtime class, and createItem
 * builds the view that matches that number, so the two methods must stay in step. Goods, keywords
 * and reasons use SearchTarget ordinals, while titles use one extra number placed just past them.
 */
package com.lorvodex.recover.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorvodex.login.customview.RegisterSimpleTitleView;
import com.lorvodex.recover.listview.GoodsView;
import com.lorvodex.recover.listview.ReasonView;
import com.lorvodex.widgets.adapter.CommonRvAdapter;

import java.util.List;

import app.login.model.GoodsItem;
import app.login.model.KeywordItem;
import app.login.model.SearchTarget;
import app.login.ui.SearchWordView;
import app.core.base.model.PageTitleModel;
import app.utils.display.DensityUtils;
import app.modules.widgets.adapter.BaseItemHolder;

public final class RecoverListAdapter extends CommonRvAdapter<Object> {
    // The title row takes the first view type after the SearchTarget ones
    public static final int TYPE_TITLE = SearchTarget.values().length;
    public final Context context;

    public RecoverListAdapter(Context context, List<? extends Object> list) {
        // The raw cast lets a list of any element type reach the base adapter, which is typed on
        // Object.
        super((List) list);
        this.context = context;
    }

    @Override 
    public int getItemType(Object item) {
        // The checks run in order, and anything that matches none of them becomes a reason row; a
        // null item also falls through, because instanceof is false for null.
        return item instanceof GoodsItem ? SearchTarget.GOODS.ordinal() : item instanceof KeywordItem ? SearchTarget.SEARCH_WORD.ordinal() : item instanceof PageTitleModel ? TYPE_TITLE : SearchTarget.REASON.ordinal();
    }

    @Override 
    public BaseItemHolder<?> createItem(int type) {
        if (type == TYPE_TITLE) {
            RegisterSimpleTitleView registerSimpleTitleView = new RegisterSimpleTitleView(this.context);
            registerSimpleTitleView.setTitleTextSize(28.0f);
            registerSimpleTitleView.setDescTextSize(13.0f);
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = DensityUtils.dp2px(30.0f);
            layoutParams.bottomMargin = DensityUtils.dp2px(30.0f);
            // Full span makes the title cover every column of the staggered grid instead of one
            // cell.
            layoutParams.setFullSpan(true);
            registerSimpleTitleView.setLayoutParams(layoutParams);
            return registerSimpleTitleView;
        } else if (type == SearchTarget.GOODS.ordinal()) {
            return new GoodsView(this.context);
        } else {
            // Mask 6 sets bits 2 and 4, so ReasonView gets a null AttributeSet and defStyleAttr 0;
            // any type other than title, goods or search word gets a ReasonView.
            return type == SearchTarget.SEARCH_WORD.ordinal() ? new SearchWordView(this.context) : new ReasonView(this.context, null, 0, 6, null);
        }
    }
}
