/*
 * A RecyclerView adapter that shows a list of styled text messages, one per row from a single item
 * layout. setMessages swaps the whole list and asks RecyclerView to rebind everything, while each
 * holder finds its text view once and only sets text when bound.
 */
package com.lorvodex.redview.widgets.livemsgview;

import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.redview.R;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LiveMsgAdapter extends RecyclerView.Adapter<LiveMsgAdapter.ViewHolder> {
    /**
     * Starts empty, so the item count is zero until setMessages is called.
     */
    public List<? extends SpannableString> messages = CollectionsKt.emptyList();

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // An empty list binds nothing; otherwise the position is wrapped by the list size, e.g.
        // position 7 with 5 messages shows message 2.
        if (!this.messages.isEmpty()) {
            int i = position % this.messages.size();
            holder.bindMessage((SpannableString)this.messages.get(i));
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // Inflates without attaching but passes parent, so the item's layout params are resolved
        // against the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.red_view_live_msg_item, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare…_msg_item, parent, false)");
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.messages.size();
    }

    public final void setMessages(List<? extends SpannableString> value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        // The list reference is kept as given; notifyDataSetChanged then makes RecyclerView rebind
        // every visible row.
        this.messages = value;
        this.notifyDataSetChanged();
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView msgText;

        public final void bindMessage(SpannableString data) {
            Intrinsics.checkParameterIsNotNull(data, "data");
            TextView textView = this.msgText;
            Intrinsics.checkExpressionValueIsNotNull(textView, "msgText");
            textView.setText((CharSequence)data);
        }

        public ViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            // Found once per holder, so each bind only calls setText.
            this.msgText = (TextView)itemView.findViewById(R.id.msgContentText);
        }
    }
}
