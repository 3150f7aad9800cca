/*
 * Binds one place to a list row, showing its name (optionally with the search keyword colored),
 * its address when there is one and should be shown, and a selection mark. A tap asks the adapter
 * to clear the selection, marks this row's item as selected, refreshes the whole list so every
 * mark redraws, and then reports the item to the listener if one was given.
 */
package com.lorvodex.swan.impl.map.location;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.swan.R;

import lib.core.swan.impl.map.location.LocationItem;
import lib.core.swan.impl.map.location.LocationSelectListener;

public class LocationDetailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public LocationDetailAdapter adapter;
    public LocationItem item;
    public LocationSelectListener listener;

    public TextView title;
    public TextView subTitle;
    public View selectView;

    public LocationDetailViewHolder(View itemView, LocationDetailAdapter adapter,
                                    LocationSelectListener listener) {
        super(itemView);
        initViews(itemView);
        this.adapter = adapter;
        this.listener = listener;
    }

    // Wraps every literal occurrence of the keyword in a colored font tag.
    public final CharSequence highlightKeyword(String raw, String keyword) {
        // Null or empty raw text gives an empty string, and an empty keyword returns raw
        // unchanged, so HTML in raw is only parsed when a keyword is present.
        if (TextUtils.isEmpty(raw)) {
            return "";
        }
        if (TextUtils.isEmpty(keyword)) {
            return raw;
        }
        return Html.fromHtml(raw.replace(keyword,
                new StringBuilder().append("<font color='").append("#3C76FF").append("'>")
                        .append(keyword).append("</font>").toString()));
    }

    public final void initViews(View rootView) {
        title = (TextView) rootView.findViewById(R.id.main_title);
        subTitle = (TextView) rootView.findViewById(R.id.sub_title);
        selectView = rootView.findViewById(R.id.select);
        // The mark stays hidden until bind finds a selected item.
        selectView.setVisibility(View.GONE);
        super.itemView.setOnClickListener(this);
    }

    public void bind(LocationItem item, String keyword, boolean highlight) {
        if (item == null) {
            return;
        }
        this.item = item;
        title.setText(highlight ? highlightKeyword(item.info.name, keyword) : item.info.name);
        // Made visible again before the check because a recycled holder may still have it GONE
        // from an earlier item.
        subTitle.setVisibility(View.VISIBLE);
        subTitle.setText(item.info.address);
        if (item.hideAddress || TextUtils.isEmpty(item.info.address)) {
            subTitle.setVisibility(View.GONE);
        }
        selectView.setVisibility(item.selected ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Clearing must come before setting this item's flag, or the clear would undo it; the full
        // refresh then rebinds every row so each mark follows its item's flag.
        adapter.clearSelection();
        item.selected = true;
        adapter.notifyDataSetChanged();
        if (listener != null) {
            listener.onLocationSelected(item);
        }
    }
}
