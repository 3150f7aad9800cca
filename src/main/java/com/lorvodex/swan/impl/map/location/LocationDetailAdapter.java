/*
 * Each row is bound by a LocationDetailViewHolder that gets this adapter and the selection
 * listener. The adapter holds the list, keyword and highlight flag and hands all three to the
 * holder on every bind.
 */
package com.lorvodex.swan.impl.map.location;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.swan.R;

import java.util.ArrayList;
import java.util.List;

import lib.core.swan.impl.map.location.LocationItem;
import lib.core.swan.impl.map.location.LocationSelectListener;

/**
 * The location list: one row a place, the search keyword marked in the names when highlighting is on; a tapped row
 * becomes the only chosen one.
 */
public class LocationDetailAdapter extends RecyclerView.Adapter<LocationDetailViewHolder> {
    private final List<LocationItem> items = new ArrayList<>();
    private final LocationSelectListener listener;
    private String keyword;
    private boolean highlight;

    public LocationDetailAdapter(LocationSelectListener listener) {
        this.listener = listener;
    }

    public void setData(List<LocationItem> data, String keyword, boolean highlight) {
        // The held list is replaced, not shared; a null list leaves the adapter empty.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        this.keyword = keyword;
        this.highlight = highlight;
        // A full refresh, since a new keyword or highlight flag can change every row.
        notifyDataSetChanged();
    }

    /**
     * Clears the flags on the held items, which are the caller's own objects; nothing is notified,
     * so visible rows keep their look until rebound.
     */
    public void clearSelection() {
        for (LocationItem item : items) {
            item.selected = false;
        }
    }

    @Override
    public LocationDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LocationDetailViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.swan_location_detail_item, parent, false), this, listener);
    }

    @Override
    public void onBindViewHolder(LocationDetailViewHolder holder, int position) {
        holder.bind(items.get(position), keyword, highlight);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
