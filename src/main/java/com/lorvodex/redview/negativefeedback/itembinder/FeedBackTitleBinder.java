package com.lorvodex.redview.negativefeedback.itembinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.redview.R;

import app.core.ui.feedback.listener.FeedbackDismissListener;
import multiadapter.BaseItemBinder;

import l.b0.a.a0;
import app.utils.rx.ViewClicks;
import lib.core.design.util.TextViewUtils;
import lib.core.entities.feedback.FeedBackBean;

import o.a.r_2;

import p.q_2;
import p.z.b.l_2;
import p.z.c.n;

public final class FeedBackTitleBinder
        extends BaseItemBinder<FeedBackBean, FeedBackTitleBinder.VideoHolder> {
    public final FeedbackDismissListener onTitleBackClickListener;

    public void onBindViewHolder(VideoHolder holder, FeedBackBean item) {
        n.b(holder, "holder");
        n.b(item, "item");
        // The text view is null when the layout lacks textViewFeedBack.
        if (holder.getTextView() != null) {
            holder.getTextView().setText(item.getFeedBackTitle());
        }

        TextViewUtils.applyStyle(holder.getTextView());
        r_2 clicks = ViewClicks.clicks(holder.itemView, 0L, 1, null);
        // Clicks are subscribed with the unbound scope, so no lifecycle disposes the subscription.
        a0 unbound = a0.a0_2;
        n.a(unbound, "ScopeProvider.UNBOUND");
        ViewClicks.subscribeWithScope(clicks, unbound, (l_2)(new l_2() {
            // The generic invoke forwards to the typed overload and returns q_2.a as its result.
            public Object invoke(Object value) {
                this.invoke((q_2) value);
                return q_2.a;
            }

            public final void invoke(q_2 it) {
                n.b(it, "it");
                FeedBackTitleBinder binder = FeedBackTitleBinder.this;
                // A click on the title row only dismisses; neither the item nor the position is
                // passed on.
                FeedBackTitleBinder.getOnTitleBackClickListener(binder).onDismiss();
            }
        }));
    }

    public VideoHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        n.b(inflater, "inflater");
        n.b(parent, "parent");
        View view =
                inflater.inflate(
                        R.layout.red_view_feedstream_feedback_title_item_binder,
                        parent,
                        false);
        n.a(view, "inflater.inflate(R.layou…em_binder, parent, false)");
        return new VideoHolder(view);
    }

    public FeedBackTitleBinder(FeedbackDismissListener onTitleBackClickListener) {
        super();
        n.b(onTitleBackClickListener, "onTitleBackClickListener");
        this.onTitleBackClickListener = onTitleBackClickListener;
    }

    public final class VideoHolder extends RecyclerView.ViewHolder {

        public final TextView textView;

        public final TextView getTextView() {
            return this.textView;
        }

        public VideoHolder(View v) {
            super(v);
            n.b(v, "v");
            View root = super.itemView;
            this.textView = (TextView)root.findViewById(R.id.textViewFeedBack);
        }
    }

    /**
     * Static accessor used by the click callback.
     */
    public static final FeedbackDismissListener getOnTitleBackClickListener(
            FeedBackTitleBinder binder) {
        return binder.onTitleBackClickListener;
    }
}
