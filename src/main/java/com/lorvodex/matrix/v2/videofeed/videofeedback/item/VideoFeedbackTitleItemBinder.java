/*
 * Shows a title row with a close icon in a multi-type list and turns taps on that icon into
 * events. onCreateViewHolder inflates the row layout, and the ViewHolder looks up its title and
 * close views once. onBindViewHolder then puts the String item into the title and forwards
 * close-icon clicks into dismissSubject, which outside code reads through getDismissSubject.
 */
package com.lorvodex.matrix.v2.videofeed.videofeedback.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.matrix.R;

import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.utils.rx.ViewClicks;
import multiadapter.BaseItemBinder;

import org.jetbrains.annotations.NotNull;

public final class VideoFeedbackTitleItemBinder extends BaseItemBinder<String, VideoFeedbackTitleItemBinder.ViewHolder> {

    /**
     * Every row this binder binds shares this subject, so a tap on any row's close icon emits the
     * same Unit event; a PublishSubject delivers only to observers that subscribed before the tap.
     */
    public final PublishSubject<Unit> dismissSubject = PublishSubject.create();

    public final PublishSubject<Unit> getDismissSubject() {
        return dismissSubject;
    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, @NotNull String item) {
        holder.getTitleView().setText(item);
        // Default-argument mask 1: the click throttle keeps its default duration
        ViewClicks.clicks(holder.getCloseView(), 0L, 1, null).subscribe(dismissSubject);
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.matrix_item_video_feedback_title, parent, false);
        return new ViewHolder(rootView);
    }

    public final static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final ImageView closeView;

        /**
         * Views are looked up once here rather than on each bind. A missing id fails the null
         * check, and a view of another type fails the cast, so the layout must keep a TextView
         * with id title and an ImageView with id close.
         */
        public ViewHolder(@NotNull View view) {
            super(view);
            View foundTitle = super.itemView.findViewById(R.id.title);
            Intrinsics.checkExpressionValueIsNotNull(foundTitle, "itemView.findViewById(R.id.title)");
            this.titleView = (TextView) foundTitle;

            View foundClose = super.itemView.findViewById(R.id.close);
            Intrinsics.checkExpressionValueIsNotNull(foundClose, "itemView.findViewById(R.id.close)");
            this.closeView = (ImageView) foundClose;
        }

        @NotNull
        public final TextView getTitleView() {
            return this.titleView;
        }

        @NotNull
        public final ImageView getCloseView() {
            return this.closeView;
        }
    }

}
