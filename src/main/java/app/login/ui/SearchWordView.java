/*
 * Shows one keyword as a tappable, bordered label in a list. The adapter calls bindData, which
 * stores the position and passes the item to bindItem. bindItem sets the text, picks the text
 * color and border from the checked flag, and installs a click handler that reports to the
 * listener given through setOnItemClickListener. Child views are looked up through a per-view
 * cache keyed by id.
 */
package app.login.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvodex.login.R;

import java.util.HashMap;

import app.login.model.KeywordItem;

import app.core.utils.resource.ResourceUtils;
import app.modules.widgets.adapter.BaseItemHolder;
import app.core.widgets.adapter.ItemClickListener;
import app.core.widgets.adapter.ItemLongClickListener;
import app.core.widgets.adapter.ItemView;

@SuppressLint(value = {"ViewConstructor"})
public final class SearchWordView
        extends LinearLayout implements BaseItemHolder<KeywordItem>, ItemView {
    // Created on first use by findViewCached and keyed by boxed view id.
    public HashMap viewCache;
    public int position;
    public ItemClickListener listener;

    public SearchWordView(Context context) {
        super(context);
        // Inflates the layout into this view itself, then fills the parent's width (-1) and wraps
        // the content height (-2).
        LayoutInflater.from(context).inflate(this.getLayoutResId(), this);
        this.setLayoutParams(new LayoutParams(-1, -2));
        this.setGravity(Gravity.CENTER);
    }

    // Checked items get the red text color and a red border; unchecked items get gray level 1 text
    // and a light gray border.
    private final void setDrawable(final boolean checked) {
        ((TextView) this.findViewCached(R.id.mSearchWordTextView)).setTextColor(ResourceUtils.getColor(this, checked ? com.lorvodex.xhstheme.R.color.xhsTheme_colorRed : com.lorvodex.xhstheme.R.color.xhsTheme_colorGrayLevel1, false, 2, null));
        TextView textView = (TextView) this.findViewCached(R.id.mSearchWordTextView);
        textView.setBackground(ResourceUtils.getDrawable(this, checked ? R.drawable.login_rect_border_red_radius : R.drawable.login_rect_border_light_gray_radius, false, 2, null));
    }

    // Looks up a child view by id once and caches the result.
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // A null result from findViewById is stored too, but the next get returns null again, so a
        // missing id is looked up afresh on every call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public final void bindItem(final KeywordItem keywordItem) {
        // A null item changes nothing, so the view keeps whatever it showed before.
        if (keywordItem != null) {
            TextView textView = (TextView) findViewCached(R.id.mSearchWordTextView);
            textView.setText(keywordItem.getKeyword());
            setDrawable(keywordItem.getChecked());
            this.setOnClickListener(new View.OnClickListener(){

                @Override
                public final void onClick(View view) {
                    // The listener and the position are read when the click happens, so a listener
                    // set after binding still receives the click.
                    ItemClickListener itemClickListener = SearchWordView.this.listener;
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(SearchWordView.this, keywordItem, SearchWordView.this.position);
                    }
                }
            });
        }
    }

    @Override
    public void bindData(KeywordItem keywordItem, int position) {
        this.position = position;
        this.bindItem(keywordItem);
    }

    public int getLayoutResId() {
        return R.layout.login_item_recover_search_word;
    }

    public void initViews(View view) {
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.listener = itemClickListener;
    }

    public void setOnItemLongClickListener(ItemLongClickListener itemLongClickListener) {
    }
}
