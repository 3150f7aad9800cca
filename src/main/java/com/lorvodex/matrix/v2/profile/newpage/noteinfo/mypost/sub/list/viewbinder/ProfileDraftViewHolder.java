/*
 * Holder for a draft card: the constructor looks up each child view once by id and caches it in a
 * final field. The getters then hand those cached views, plus the item view's context, to whatever
 * code fills in a draft, so no view is searched for again on later binds.
 */
package com.lorvodex.matrix.v2.profile.newpage.noteinfo.mypost.sub.list.viewbinder;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.matrix.R;
import com.lorvodex.widgets.XYImageView;

public final class ProfileDraftViewHolder extends RecyclerView.ViewHolder {
    public final CardView cardView;
    public final ImageButton deleteButton;
    public final RelativeLayout emptyLayout;
    public final TextView emptyTips;
    public final XYImageView imageView;
    public final TextView timeView;
    public final TextView titleView;
    public final ImageView typeView;

    /**
     * Each lookup is null-checked before its cast, so an id absent from the inflated layout leaves
     * its field null and the matching getter returns null. A view of the wrong class throws
     * ClassCastException here, when the holder is created, not later during a bind.
     */
    public ProfileDraftViewHolder(View v) {
        super(v);
        View card = v.findViewById(R.id.card_view);
        this.cardView = card != null ? (CardView) card : null;
        View image = v.findViewById(R.id.iv_image);
        this.imageView = image != null ? (XYImageView) image : null;
        View title = v.findViewById(R.id.tv_title);
        this.titleView = title != null ? (TextView) title : null;
        View time = v.findViewById(R.id.tv_time);
        this.timeView = time != null ? (TextView) time : null;
        View type = v.findViewById(R.id.iv_type);
        this.typeView = type != null ? (ImageView) type : null;
        View empty = v.findViewById(R.id.empty_layout);
        this.emptyLayout = empty != null ? (RelativeLayout) empty : null;
        View tips = v.findViewById(R.id.empty_tips);
        this.emptyTips = tips != null ? (TextView) tips : null;
        View delete = v.findViewById(R.id.iv_delete);
        // This has the same outcome as the lookups above: a missing iv_delete gives a null
        // deleteButton, because casting null succeeds.
        this.deleteButton = (ImageButton) (delete != null ? delete : null);
    }

    public final CardView getCardView() {
        return this.cardView;
    }

    public final XYImageView getImageView() {
        return this.imageView;
    }

    public final TextView getTitleView() {
        return this.titleView;
    }

    public final TextView getTimeView() {
        return this.timeView;
    }

    public final ImageView getTypeView() {
        return this.typeView;
    }

    public final RelativeLayout getEmptyLayout() {
        return this.emptyLayout;
    }

    public final TextView getEmptyTips() {
        return this.emptyTips;
    }

    public final ImageButton getDeleteButton() {
        return this.deleteButton;
    }

    /**
     * The context is read from itemView on each call, so it is the context the item view was
     * created with.
     */
    public final Context getContext() {
        View view = this.itemView;
        Context context = view.getContext();
        return context;
    }
}
