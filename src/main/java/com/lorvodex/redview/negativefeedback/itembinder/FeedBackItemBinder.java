/*
 * Binds a FeedBackBean to a row with a title, a subtitle and an arrow, and reports row taps to a
 * FeedbackItemClickListener. onCreateViewHolder inflates the row, and VideoHolder looks up its
 * views and records the inflated height once. onBindViewHolder then writes the texts, picks the
 * row height from the ad flag and shows or hides the arrow on every bind, since holders are reused
 * across items.
 */
package com.lorvodex.redview.negativefeedback.itembinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.redview.R;

import app.core.ui.feedback.listener.FeedbackItemClickListener;
import multiadapter.BaseItemBinder;

import app.utils.display.DensityUtils;
import app.utils.view.ViewUtils2;
import lib.core.design.util.TextViewUtils;
import app.core.entities.feedback.FeedBackBean;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class FeedBackItemBinder
        extends BaseItemBinder<FeedBackBean, FeedBackItemBinder.VideoHolder> {
    public final FeedbackItemClickListener onItemClickListener;

    public void onBindViewHolder(final VideoHolder holder, final FeedBackBean item) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");

        // Ad items get a fixed 60dp row height. The layout params are changed in place, and non-ad
        // items get back the height the holder was inflated with.
        if(item.isAds()) {
            holder.itemView.getLayoutParams().height = DensityUtils.dpToPx(60.0F);
        } else {
            // Holders are recycled, so without this reset a holder last bound to an ad would keep
            // its 60dp height for a regular item.
            holder.itemView.getLayoutParams().height = holder.defaultHeight;
        }

        if (holder.getTitleView() != null) {
            holder.getTitleView().setText(item.getFeedBackTitle());
        }

        TextViewUtils.applyStyle(holder.getTitleView());

        // A click subscription is set up on each bind. The adapter position is read when the tap
        // happens, so the listener gets the row's current position rather than the one at bind
        // time.
        ViewUtils2.subscribeClicks(holder.itemView, (Consumer)(new Consumer() {
            public final void accept(Object it) {
                FeedBackItemBinder.this.onItemClickListener.onItemClick(holder.getAdapterPosition(), item);
            }
        }));
        if (holder.getSubtitleView() != null) {
            holder.getSubtitleView().setText(item.getFeedBackSubtitle());
        }

        // The arrow is hidden only when the item has an empty against list; otherwise it is
        // shown.
        if (item.getFeedBackAgainstList().isEmpty() && holder.getArrowView() != null) {
            // getFeedBackAgainstList() is called on every bind and must not return null; when
            // arrowView itself is null, both branches are skipped.
            ViewUtils2.hide(holder.getArrowView());
        } else if (holder.getArrowView() != null) {
            holder.getArrowView().setVisibility(View.VISIBLE);
        }
    }

    public VideoHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // Passing parent with attachToRoot false gives the row layout params from parent without
        // attaching it, which VideoHolder needs in order to read the default height.
        View view =
                inflater.inflate(
                        R.layout.red_view_feedstream_feedback_item_binder, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(R.layou…em_binder, parent, false)");
        return new VideoHolder(view);
    }

    public FeedBackItemBinder(FeedbackItemClickListener onItemClickListener) {
        super();
        Intrinsics.checkParameterIsNotNull(onItemClickListener, "onItemClickListener");
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Each view lookup returns null if the layout lacks that id, which is why binding checks every
     * view before use.
     */
    public final class VideoHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;

        public final TextView subtitleView;

        public final ImageView arrowView;

        private final int defaultHeight;

        public final TextView getTitleView() {
            return this.titleView;
        }

        public final TextView getSubtitleView() {
            return this.subtitleView;
        }

        public final ImageView getArrowView() {
            return this.arrowView;
        }

        public VideoHolder(View v) {
            super(v);
            Intrinsics.checkParameterIsNotNull(v, "v");
            View root = super.itemView;
            this.titleView = (TextView)root.findViewById(R.id.textViewFeedBack);
            root = super.itemView;
            this.subtitleView = (TextView)root.findViewById(R.id.textViewFeedBackSub);
            root = super.itemView;
            this.arrowView = (ImageView)root.findViewById(R.id.arrow);
            // Read right after super(v), so it holds the inflated layout's height, the baseline
            // that non-ad rows return to.
            this.defaultHeight = v.getLayoutParams().height;
        }
    }

    public static final FeedbackItemClickListener getOnItemClickListener(
            FeedBackItemBinder binder) {
        return binder.onItemClickListener;
    }
}
