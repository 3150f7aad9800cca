/*
 * Binds a FeedBackBean as a single line of title text and reports row taps, with adapter position
 * and item, to a FeedbackItemClickListener. onCreateViewHolder inflates the row, and VideoHolder
 * finds its text view once. onBindViewHolder sets the text and subscribes to clicks on the whole
 * row.
 */
package com.lorvodex.redview.negativefeedback.itembinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.redview.R;

import app.core.ui.feedback.listener.FeedbackItemClickListener;
import multiadapter.BaseItemBinder;

import com.uber.autodispose.ScopeProvider;
import app.utils.rx.ViewClicks;
import lib.core.design.util.TextViewUtils;
import app.core.entities.feedback.FeedBackBean;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FeedBackSimpleBinder
        extends BaseItemBinder<FeedBackBean, FeedBackSimpleBinder.VideoHolder> {
    public final FeedbackItemClickListener onItemClickListener;

    /**
     * holder and item are final because the click callback below captures them.
     */
    public void onBindViewHolder(final VideoHolder holder, final FeedBackBean item) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        if (holder.getTextView() != null) {
            holder.getTextView().setText(item.getFeedBackTitle());
        }

        TextViewUtils.applyStyle(holder.getTextView());
        // Clicks are observed on the whole row view, not only on the text.
        Observable clicks = ViewClicks.clicks(holder.itemView, 0L, 1, null);
        // UNBOUND means the subscription is tied to no lifecycle scope, so AutoDispose does not
        // end it by itself.
        ScopeProvider unbound = ScopeProvider.UNBOUND;
        Intrinsics.checkExpressionValueIsNotNull(unbound, "ScopeProvider.UNBOUND");
        ViewClicks.subscribeWithScope(clicks, unbound, (Function1)(new Function1() {
            // Bridge for the untyped Function1 call: casts the value to Unit, runs the typed
            // invoke and returns Unit.INSTANCE as Kotlin expects.
            public Object invoke(Object value) {
                this.invoke((Unit)value);
                return Unit.INSTANCE;
            }

            public final void invoke(Unit it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                FeedBackSimpleBinder binder = FeedBackSimpleBinder.this;
                // The listener and the adapter position are read at tap time, so a moved row
                // reports where it is now.
                FeedBackSimpleBinder.getOnItemClickListener(binder).onItemClick(holder.getAdapterPosition(), item);
            }
        }));
    }

    public VideoHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View view =
                inflater.inflate(
                        R.layout.red_view_feedstream_feedback_simple_text_item_binder,
                        parent,
                        false);
        Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(R.layou…em_binder, parent, false)");
        return new VideoHolder(view);
    }

    /**
     * A null listener fails at construction through the Intrinsics check rather than on the first
     * tap.
     */
    public FeedBackSimpleBinder(FeedbackItemClickListener onItemClickListener) {
        super();
        Intrinsics.checkParameterIsNotNull(onItemClickListener, "onItemClickListener");
        this.onItemClickListener = onItemClickListener;
    }

    public final class VideoHolder extends RecyclerView.ViewHolder {

        public final TextView textView;

        public final TextView getTextView() {
            return this.textView;
        }

        public VideoHolder(View v) {
            super(v);
            Intrinsics.checkParameterIsNotNull(v, "v");
            View root = super.itemView;
            // textView is null if the layout lacks that id; onBindViewHolder checks it before
            // setting text.
            this.textView = (TextView)root.findViewById(R.id.textViewFeedBack);
        }
    }

    public static final FeedbackItemClickListener getOnItemClickListener(
            FeedBackSimpleBinder binder) {
        return binder.onItemClickListener;
    }
}
