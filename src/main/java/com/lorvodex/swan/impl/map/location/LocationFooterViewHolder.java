/*
 * Holds the list's loading footer row, whose only behavior is being shown or hidden.
 */
package com.lorvodex.swan.impl.map.location;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.swan.R;

public class LocationFooterViewHolder extends RecyclerView.ViewHolder {

    public LocationFooterViewHolder(View itemView) {
        super(itemView);
        initViews(itemView);
    }

    public final void initViews(View rootView) {
        TextView title = (TextView) rootView.findViewById(R.id.loading_text);
        ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.loading_progress);
    }

    public void setLoadingVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the footer's space in the layout, so rows above it do
        // not shift when loading ends.
        itemView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

}
