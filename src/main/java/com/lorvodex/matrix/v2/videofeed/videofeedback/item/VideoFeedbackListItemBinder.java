/*
 * RecyclerView item binder for FeedbackItem rows. Each row shows a reason label and a selection
 * icon, and rows of type "other" also show an edit box and a character-count line while selected.
 * A full bind sets every view, while a payload bind handles SELECT or TEXT_CHANGE from
 * VideoFeedbackItemDiff and touches only the views that change. User actions leave through two
 * PublishSubjects shared by all rows: clickEvents for row taps and textChangeEvents for edits.
 * Each ViewHolder keeps its current text subscription in textDisposable, and every bind disposes
 * it before subscribing again, so a reused holder does not keep emitting events for the item it
 * showed before.
 */
package com.lorvodex.matrix.v2.videofeed.videofeedback.item;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.videofeed.videofeedback.VideoFeedbackItemDiff;
import com.lorvodex.widgets.XYImageView;

import java.util.Arrays;
import java.util.List;

import multiadapter.BaseItemBinder;
import app.modules.common.feedback.entities.FeedbackItem;
import app.utils.rx.ViewClicks;
import app.utils.view.ViewUtils2;

import com.jakewharton.rxbinding3.widget.RxTextView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Intrinsics;

public final class VideoFeedbackListItemBinder extends BaseItemBinder<FeedbackItem, VideoFeedbackListItemBinder.ViewHolder> {

    /**
     * Shared by every row. As PublishSubjects, both streams deliver only events emitted after a
     * subscriber attaches.
     */
    @NotNull
    public final PublishSubject<OnClickEvent> clickEvents;
    @NotNull
    public final PublishSubject<OnTextChangedEvent> textChangeEvents;

    @NotNull
    public final PublishSubject<OnClickEvent> getClickEvents() {
        return this.clickEvents;
    }

    @NotNull
    public final PublishSubject<OnTextChangedEvent> getTextChangeEvents() {
        return this.textChangeEvents;
    }

    @Override
    @NotNull
    public VideoFeedbackListItemBinder.ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToRoot is false because RecyclerView adds the item view itself.
        View view = inflater.inflate(R.layout.matrix_item_video_feedback_list, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(R.layou…back_list, parent, false)");
        return new VideoFeedbackListItemBinder.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull final VideoFeedbackListItemBinder.ViewHolder holder, @NotNull final FeedbackItem item,
                                    @NotNull List<? extends Object> payloads) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        Intrinsics.checkParameterIsNotNull(payloads, "payloads");
        // Only the first payload is read, and a first payload that is not a ChangePayload leaves
        // the row unchanged. When selection and length both change, the diff returns SELECT, whose
        // branch below also refreshes the count.
        if (!payloads.isEmpty()) {
            Object payload = payloads.get(0);
            if (payload instanceof VideoFeedbackItemDiff.ChangePayload) {
                switch ((VideoFeedbackItemDiff.ChangePayload)payload) {
                    case SELECT:
                        // Shows the icon when the item is selected and hides it when it is not.
                        ViewUtils2.showIf(holder.getIconView(), item.isSelected(), null, 2, null);
                        // Only "other" rows have an edit box and count. Other rows need just the
                        // icon update above.
                        if (Intrinsics.areEqual(item.getType(), "other")) {
                            ViewUtils2.showIf(holder.getContentEdit(), item.isSelected(), null, 2, null);
                            // The old subscription is disposed before a new one is made, so one
                            // edit emits once, with the current item.
                            if (holder.textDisposable != null) {
                                holder.textDisposable.dispose();
                            }
                            // skipInitialValue drops the text emitted on subscribe, so binding
                            // alone emits no event. The map ignores its argument and reads the
                            // edit box again, pairing that text with the item captured at bind
                            // time.
                            holder.textDisposable = RxTextView.textChanges(holder.getContentEdit()).skipInitialValue().map(new Function<CharSequence, VideoFeedbackListItemBinder.OnTextChangedEvent>() {
                                @Override
                                @NotNull
                                public final VideoFeedbackListItemBinder.OnTextChangedEvent apply(@NotNull CharSequence it) {
                                    Intrinsics.checkParameterIsNotNull(it, "it");
                                    return new VideoFeedbackListItemBinder.OnTextChangedEvent(holder.getContentEdit().getText().toString(), item);
                                }
                            }).subscribe(VideoFeedbackListItemBinder.this.getTextChangeEvents()::onNext);
                            ViewUtils2.showIf(holder.getReasonSubView(), item.isSelected(), null, 2, null);
                            TextView subView = holder.getReasonSubView();
                            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                            View itemView = ((ViewHolder)holder).itemView;
                            Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
                            Resources resources = itemView.getResources();
                            String format = resources.getString(R.string.matrix_common_video_feedback_text_count);
                            Intrinsics.checkExpressionValueIsNotNull(format, "holder.itemView.resource…ideo_feedback_text_count)");
                            // The content length is passed as a string into the count format. For
                            // example, a length of 12 is inserted as "12".
                            Object[] args = new Object[]{String.valueOf(item.getContentLength())};
                            String text = String.format(format, Arrays.copyOf((Object[])args, args.length));
                            Intrinsics.checkExpressionValueIsNotNull(text, "java.lang.String.format(format, *args)");
                            subView.setText((CharSequence)text);
                        }
                        break;
                    // Only the count text is refreshed, and the edit box is not touched, so the
                    // text being typed is left as it is.
                    case TEXT_CHANGE:
                        TextView countView = holder.getReasonSubView();
                        StringCompanionObject companion = StringCompanionObject.INSTANCE;
                        View holderItemView = ((ViewHolder)holder).itemView;
                        Intrinsics.checkExpressionValueIsNotNull(holderItemView, "holder.itemView");
                        Resources holderResources = holderItemView.getResources();
                        String countFormat = holderResources.getString(R.string.matrix_common_video_feedback_text_count);
                        Intrinsics.checkExpressionValueIsNotNull(countFormat, "holder.itemView.resource…ideo_feedback_text_count)");
                        Object[] countArgs = new Object[]{String.valueOf(item.getContentLength())};
                        String countText = String.format(countFormat, Arrays.copyOf((Object[])countArgs, countArgs.length));
                        Intrinsics.checkExpressionValueIsNotNull(countText, "java.lang.String.format(format, *args)");
                        countView.setText((CharSequence)countText);
                }
            }
        } else {
            // An empty payload list means a full rebind, which is left to the base binder.
            super.onBindViewHolder(holder, item, payloads);
        }

    }

    @Override
    public void onBindViewHolder(@NotNull final VideoFeedbackListItemBinder.ViewHolder holder, @NotNull final FeedbackItem item) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        holder.getReasonView().setText((CharSequence)item.getReason());
        ViewUtils2.showIf(holder.getIconView(), item.isSelected(), null, 2, null);
        // A recycled holder may still be subscribed with the previous item captured. Disposing
        // here stops it from sending events for that item.
        if (holder.textDisposable != null) {
            holder.textDisposable.dispose();
            holder.textDisposable = null;
        }
        // "other" is the only type with free text. The edit box and count are shown only while the
        // item is selected.
        if (Intrinsics.areEqual(item.getType(), "other")) {
            ViewUtils2.showIf(holder.getContentEdit(), item.isSelected(), null, 2, null);
            holder.textDisposable = RxTextView.textChanges(holder.getContentEdit()).skipInitialValue().map(new Function<CharSequence, VideoFeedbackListItemBinder.OnTextChangedEvent>() {
                @Override
                @NotNull
                public final VideoFeedbackListItemBinder.OnTextChangedEvent apply(@NotNull CharSequence it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    return new VideoFeedbackListItemBinder.OnTextChangedEvent(holder.getContentEdit().getText().toString(), item);
                }
            }).subscribe(this.getTextChangeEvents()::onNext);
            ViewUtils2.showIf(holder.getReasonSubView(), item.isSelected(), null, 2, null);
            TextView subView = holder.getReasonSubView();
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            View itemView = ((ViewHolder)holder).itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
            Resources resources = itemView.getResources();
            String format = resources.getString(R.string.matrix_common_video_feedback_text_count);
            Intrinsics.checkExpressionValueIsNotNull(format, "holder.itemView.resource…ideo_feedback_text_count)");
            Object[] args = new Object[]{String.valueOf(item.getContentLength())};
            String text = String.format(format, Arrays.copyOf((Object[])args, args.length));
            Intrinsics.checkExpressionValueIsNotNull(text, "java.lang.String.format(format, *args)");
            subView.setText((CharSequence)text);
        } else {
            ViewUtils2.hide(holder.getContentEdit());
            ViewUtils2.hide(holder.getReasonSubView());
        }

        // The reason is read when the tap happens, not at bind time. For example, an "other" row
        // with "too slow" typed emits OnClickEvent("too slow", item), while any other row emits
        // its item's reason.
        ViewClicks.clicks(((ViewHolder)holder).itemView, 0L, 1, null).map(new Function<Unit, VideoFeedbackListItemBinder.OnClickEvent>() {
            @Override
            @NotNull
            public final VideoFeedbackListItemBinder.OnClickEvent apply(@NotNull Unit it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                return new VideoFeedbackListItemBinder.OnClickEvent(Intrinsics.areEqual(item.getType(), "other") ?
                        holder.getContentEdit().getText().toString() : item.getReason(), item);
            }
        }).subscribe(this.getClickEvents());
    }

    /**
     * Both subjects are created once per binder and live as long as the binder does.
     */
    public VideoFeedbackListItemBinder() {
        PublishSubject clickSubject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(clickSubject, "PublishSubject.create<OnClickEvent>()");
        this.clickEvents = clickSubject;
        PublishSubject textSubject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(textSubject, "PublishSubject.create<OnTextChangedEvent>()");
        this.textChangeEvents = textSubject;
    }

    /**
     * Holds the row's four views, looked up once when the holder is created, plus the live text
     * subscription.
     */
    public static final class ViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        @NotNull
        public final TextView reasonView;
        @NotNull
        public final TextView reasonSubView;
        @NotNull
        public final EditText contentEdit;
        @NotNull
        public final XYImageView iconView;
        /**
         * The current text-change subscription, or null when none exists. Each bind disposes it
         * and replaces or clears it.
         */
        @Nullable
        public Disposable textDisposable;

        @NotNull
        public final TextView getReasonView() {
            return this.reasonView;
        }

        @NotNull
        public final TextView getReasonSubView() {
            return this.reasonSubView;
        }

        @NotNull
        public final EditText getContentEdit() {
            return this.contentEdit;
        }

        @NotNull
        public final XYImageView getIconView() {
            return this.iconView;
        }

        public ViewHolder(@NotNull View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            // Each lookup throws if the inflated layout lacks the id, so a layout mismatch shows
            // up when the holder is created.
            View found = super.itemView.findViewById(R.id.textViewFeedBack);
            Intrinsics.checkExpressionValueIsNotNull(found, "itemView.findViewById(R.id.textViewFeedBack)");
            this.reasonView = (TextView)found;
            found = super.itemView.findViewById(R.id.textViewFeedBackSub);
            Intrinsics.checkExpressionValueIsNotNull(found, "itemView.findViewById(R.id.textViewFeedBackSub)");
            this.reasonSubView = (TextView)found;
            found = super.itemView.findViewById(R.id.content);
            Intrinsics.checkExpressionValueIsNotNull(found, "itemView.findViewById(R.id.content)");
            this.contentEdit = (EditText)found;
            found = super.itemView.findViewById(R.id.icon);
            Intrinsics.checkExpressionValueIsNotNull(found, "itemView.findViewById(R.id.icon)");
            this.iconView = (XYImageView)found;
        }
    }

    /**
     * Value event carrying the edit box's text and the item it belongs to. equals and hashCode use
     * both fields.
     */
    public static final class OnTextChangedEvent {
        @NotNull
        public final String content;
        @NotNull
        public final FeedbackItem data;

        @NotNull
        public final String getContent() {
            return this.content;
        }

        @NotNull
        public final FeedbackItem getData() {
            return this.data;
        }

        public OnTextChangedEvent(@NotNull String content, @NotNull FeedbackItem data) {
            Intrinsics.checkParameterIsNotNull(content, "content");
            Intrinsics.checkParameterIsNotNull(data, "data");
            this.content = content;
            this.data = data;
        }

        @NotNull
        public String toString() {
            StringBuilder builder = (new StringBuilder()).append("OnTextChangedEvent(content=").append(this.content).append(", data=");
            FeedbackItem item = this.data;
            return builder.append(item).append(")").toString();
        }

        public int hashCode() {
            String text = this.content;
            // Combines the fields as 31 × hash(content) + hash(data), counting a null field as 0.
            int result = (text != null ? text.hashCode() : 0) * 31;
            FeedbackItem item = this.data;
            int hash = result + (item != null ? item.hashCode() : 0);
            return hash;
        }

        public boolean equals(@Nullable Object other) {
            // The same instance returns true at once. Otherwise both fields must be equal and the
            // other object must be the same event type.
            if (this != other) {
                if (other instanceof VideoFeedbackListItemBinder.OnTextChangedEvent) {
                    VideoFeedbackListItemBinder.OnTextChangedEvent event = (VideoFeedbackListItemBinder.OnTextChangedEvent)other;
                    if (Intrinsics.areEqual(this.content, event.content) && Intrinsics.areEqual(this.data, event.data)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Value event carrying the reason chosen on a tap (typed text for "other" rows) and the tapped
     * item. equals and hashCode use both fields.
     */
    public static final class OnClickEvent {
        @NotNull
        public final String reason;
        @NotNull
        public final FeedbackItem data;

        @NotNull
        public final String getReason() {
            return this.reason;
        }

        @NotNull
        public final FeedbackItem getData() {
            return this.data;
        }

        public OnClickEvent(@NotNull String reason, @NotNull FeedbackItem data) {
            Intrinsics.checkParameterIsNotNull(reason, "reason");
            Intrinsics.checkParameterIsNotNull(data, "data");
            this.reason = reason;
            this.data = data;
        }

        @NotNull
        public String toString() {
            StringBuilder builder = (new StringBuilder()).append("OnClickEvent(reason=").append(this.reason).append(", data=");
            FeedbackItem item = this.data;
            return builder.append(item).append(")").toString();
        }

        public int hashCode() {
            String text = this.reason;
            // Combines the fields as 31 × hash(reason) + hash(data), counting a null field as 0.
            int result = (text != null ? text.hashCode() : 0) * 31;
            FeedbackItem item = this.data;
            int hash = result + (item != null ? item.hashCode() : 0);
            return hash;
        }

        public boolean equals(@Nullable Object other) {
            // The same instance returns true at once. Otherwise both reason and data must be
            // equal.
            if (this != other) {
                if (other instanceof VideoFeedbackListItemBinder.OnClickEvent) {
                    VideoFeedbackListItemBinder.OnClickEvent event = (VideoFeedbackListItemBinder.OnClickEvent)other;
                    if (Intrinsics.areEqual(this.reason, event.reason) && Intrinsics.areEqual(this.data, event.data)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }
}
