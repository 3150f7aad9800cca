/*
 * Shows a list of string pairs as rows in a RecyclerView, with the pair's first element as the key
 * and its second as the value. The constructor keeps the list and builds an inflater from the
 * activity. onCreateViewHolder inflates each row with that inflater. ViewHolder looks up the two
 * text views once per row, and onBindViewHolder copies the pair at the bound position into them.
 */
package com.lorvodex.netdiagnose;

import android.os.Build;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.LayoutInflaterCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import lib.ui.inflater.factory.ActivityInflaterFactory;

public class NetDiagnoseViewAdapter extends RecyclerView.Adapter<NetDiagnoseViewAdapter.ViewHolder> {

    public List<Pair<String, String>> items;
    public LayoutInflater inflater;

    public NetDiagnoseViewAdapter(AppCompatActivity context, List<Pair<String, String>> dataList) {
        items = dataList;
        inflater = LayoutInflater.from(context);
        // An inflater accepts only one Factory2, and setting a second one throws
        // IllegalStateException, so ActivityInflaterFactory is installed only when none is
        // present.
        if (inflater.getFactory2() == null) {
            LayoutInflaterCompat.setFactory2(inflater, new ActivityInflaterFactory(context, inflater));
        }
    }

    @Override
    public NetDiagnoseViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                int viewType) {
        // attachToRoot is false because RecyclerView attaches row views itself, while passing
        // parent still lets the row's layout params be resolved against it.
        return new ViewHolder(inflater.inflate(R.layout.netdiagnose_item_dns, parent, false));
    }

    @Override
    public void onBindViewHolder(NetDiagnoseViewAdapter.ViewHolder viewHolder, int pos) {
        Pair<String, String> data = items.get(pos);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            viewHolder.keyView.setText(data.first);
            viewHolder.valueView.setText(data.second);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound and items.get is never reached.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView keyView;
        public TextView valueView;

        public ViewHolder(View view) {
            super(view);
            // The casts require the row layout to define tv_key and tv_value as TextViews.
            keyView = (TextView) view.findViewById(R.id.tv_key);
            valueView = (TextView) view.findViewById(R.id.tv_value);
        }
    }
}
