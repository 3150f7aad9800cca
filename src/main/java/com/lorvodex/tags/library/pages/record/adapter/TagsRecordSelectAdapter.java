/*
 * Feeds one RecyclerView with two kinds of rows, emoji cells and type titles, both built from the
 * same list of RecordEmojiModel. Each model's type value picks its row kind. Callers fill the
 * exposed list directly and then notify. Taps on emoji cells pass the tapped model to the click
 * listener; title rows have no click handling here.
 */
package com.lorvodex.tags.library.pages.record.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.tags.library.R;
import com.lorvodex.tags.library.entity.RecordEmojiModel;

import java.util.ArrayList;

import tags.editor.text.EmojiResources;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class TagsRecordSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Mutable and handed out by its getter. Callers clear it and add to it, then call
     * notifyDataSetChanged themselves.
     */
    public final ArrayList<RecordEmojiModel> emojiModels = new ArrayList<>();

    /**
     * May be null, in which case emoji taps do nothing.
     */
    public Function1<? super RecordEmojiModel, Unit> itemClickListener;

    public final ArrayList<RecordEmojiModel> getEmojiModels() {
        return this.emojiModels;
    }

    public final void setItemClickListener(Function1<? super RecordEmojiModel, Unit> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public final Function1<RecordEmojiModel, Unit> getItemClickListener() {
        return (Function1<RecordEmojiModel, Unit>) this.itemClickListener;
    }

    public final void bindTypeTitleHolder(RecordTypeTitleHolder holder, final RecordEmojiModel item) {
        holder.getTypeTitleText().setText(item.getTypeTitle());
    }

    /**
     * Sets the image and installs a new tap listener on each bind. The listener is read at tap
     * time, so a later setItemClickListener also applies to rows that are already bound.
     */
    public final void bindEmojiHolder(RecordEmojiHolder holder, final RecordEmojiModel item) {
        holder.getEmojiImage().setImageDrawable(EmojiResources.INSTANCE.getEmojiDrawable(holder.itemView.getContext(), item.getEmoji()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Function1<RecordEmojiModel, Unit> listener = TagsRecordSelectAdapter.this.getItemClickListener();
                if (listener != null) {
                    listener.invoke(item);
                }

            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // 0 为表情，1 为类型标题
        switch (viewType) {
            case 0:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tags_item_select_emoji, parent, false);
                return new RecordEmojiHolder(itemView);
            case 1:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tags_item_select_emoji_title, parent, false);
                return new RecordTypeTitleHolder(itemView);
            // Any type other than 0 or 1 also gets a title row.
            default:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tags_item_select_emoji_title, parent, false);
                return new RecordTypeTitleHolder(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        RecordEmojiModel model = CollectionsKt.getOrNull(this.emojiModels, position);
        // A position outside the list is treated as type 1, a title.
        return model != null ? model.getType() : 1;
    }

    @Override
    public int getItemCount() {
        return this.emojiModels.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecordEmojiModel item = CollectionsKt.getOrNull(this.emojiModels, position);
        if (item != null) {
            // Types other than 0 and 1 match neither case and are left unbound.
            switch (this.getItemViewType(position)) {
                case 0:
                    // The instanceof checks bind only a holder whose kind matches the item's
                    // current type.
                    if (holder instanceof RecordEmojiHolder) {
                        this.bindEmojiHolder((RecordEmojiHolder) holder, item);
                    }
                    break;
                case 1:
                    if (holder instanceof RecordTypeTitleHolder) {
                        this.bindTypeTitleHolder((RecordTypeTitleHolder) holder, item);
                    }
                    break;
            }
        }

    }

    /**
     * Keeps the image view of an emoji cell.
     */
    public static final class RecordEmojiHolder extends RecyclerView.ViewHolder {

        public final ImageView emojiImage;

        public RecordEmojiHolder(View itemView) {
            super(itemView);
            this.emojiImage = (ImageView) itemView.findViewById(R.id.emojiImage);
        }

        public final ImageView getEmojiImage() {
            return this.emojiImage;
        }
    }

    /**
     * Keeps the text view of a type title row.
     */
    public static final class RecordTypeTitleHolder extends RecyclerView.ViewHolder {

        public final TextView typeTitleText;

        public RecordTypeTitleHolder(View itemView) {
            super(itemView);
            this.typeTitleText = (TextView) itemView.findViewById(R.id.emojiTypeText);
        }

        public final TextView getTypeTitleText() {
            return this.typeTitleText;
        }
    }
}
