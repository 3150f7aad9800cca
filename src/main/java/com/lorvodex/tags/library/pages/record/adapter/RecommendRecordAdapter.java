/*
 * Shows recommended records in a RecyclerView, each row with an emoji image, a name and a
 * description. updateRecords replaces the rows and then reports each supplied record through
 * TagTracker. A tap on a row passes that row's item and bound position to the click listener, if
 * one is set.
 */
package com.lorvodex.tags.library.pages.record.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.tags.library.R;
import com.lorvodex.tags.library.entity.TagsRecordItem;

import java.util.ArrayList;
import java.util.List;

import app.capa.event.TagTracker;
import tags.editor.text.EmojiResources;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class RecommendRecordAdapter extends RecyclerView.Adapter<RecommendRecordAdapter.Holder> {

    /**
     * Adapter-owned list. updateRecords copies the caller's items into it.
     */
    public final List<TagsRecordItem> recordList = new ArrayList<>();

    /**
     * May be null, in which case row taps do nothing.
     */
    public Function2<? super TagsRecordItem, ? super Integer, Unit> itemClickListener;

    public final void setItemClickListener(Function2<? super TagsRecordItem, ? super Integer, Unit> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public final Function2<TagsRecordItem, Integer, Unit> getItemClickListener() {
        return (Function2<TagsRecordItem, Integer, Unit>) this.itemClickListener;
    }

    /**
     * Each call reports every record again, even when the list is unchanged.
     */
    public final void updateRecords(Context context, List<TagsRecordItem> recordList) {
        this.recordList.clear();
        this.recordList.addAll(recordList);
        this.notifyDataSetChanged();

        for (TagsRecordItem it : recordList) {
            TagTracker tracker = TagTracker.INSTANCE;
            long recordId = it.getRecordId();
            String recordName = it.getRecordName();
            // A missing name is reported as an empty string. The id is sent as its decimal text,
            // for example 42 becomes "42".
            if (recordName == null) {
                recordName = "";
            }

            tracker.reportRecordLeave(context, String.valueOf(recordId), recordName);
        }

    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tags_item_recommend_record, parent, false);
        return new Holder(itemView);
    }

    @Override
    public int getItemCount() {
        return this.recordList.size();
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // A position outside the list leaves the holder unbound, so it keeps whatever it showed
        // before.
        final TagsRecordItem item = CollectionsKt.getOrNull(this.recordList, position);
        if (item != null) {
            Context context = holder.itemView.getContext();
            // The listener is read at tap time, so setting it after binding still takes effect.
            // The position passed is the one from the last bind of this row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    Function2<TagsRecordItem, Integer, Unit> listener = RecommendRecordAdapter.this.getItemClickListener();
                    if (listener != null) {
                        listener.invoke(item, position);
                    }

                }
            });
            // The drawable is resolved from the record's emoji value with the row's own context.
            holder.getRecordImage().setImageDrawable(EmojiResources.INSTANCE.getEmojiDrawable(context, item.getRecordEmoji()));
            holder.getRecordName().setText(item.getRecordName());
            holder.getRecordDesc().setText(item.getRecordDesc());
        }

    }

    /**
     * Looks up its image and its two text views once when created, so later binds reuse them.
     */
    public static final class Holder extends RecyclerView.ViewHolder {

        public final ImageView recordImage;

        public final TextView recordName;

        public final TextView recordDesc;

        public Holder(View itemView) {
            super(itemView);
            this.recordImage = (ImageView) itemView.findViewById(R.id.recommendRecordImage);
            this.recordName = (TextView) itemView.findViewById(R.id.recommendRecordText);
            this.recordDesc = (TextView) itemView.findViewById(R.id.recommendRecordUseText);
        }

        public final ImageView getRecordImage() {
            return this.recordImage;
        }

        public final TextView getRecordName() {
            return this.recordName;
        }

        public final TextView getRecordDesc() {
            return this.recordDesc;
        }
    }
}
