/*
 * A RecyclerView adapter that shows a list of TrackerData rows. Each row shows a formatted title,
 * a time line and a "new" label, with colours that depend on the track's validity and type.
 * setTracks replaces the list and prependTrack adds a track at the top. Click and long-press
 * listeners are attached on every bind. At event time they look up the row's current adapter
 * position, clear the track's new flag if it is set, and then forward the event to the
 * ItemEventListener given in the constructor.
 */
package com.lorvodex.trackview.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.trackview.R;

import java.util.ArrayList;
import java.util.List;

import app.device.SystemUtils;

import kotlin.jvm.internal.Intrinsics;

public final class TrackerDisplayAdapter extends RecyclerView.Adapter<TrackerDisplayHolder> {
    /**
     * Row order is list order: index 0 is the top row, and new tracks are inserted there.
     */
    private final ArrayList<TrackerData> tracks;
    private final TrackerDisplayAdapter.ItemEventListener listener;
    private final Context context;
    /**
     * Inserts at index 0 and reports only that insertion, so existing rows shift down by one. For
     * example, with three tracks the old row 0 becomes row 1 and the count becomes 4.
     */
    public final void prependTrack(TrackerData track) {
        Intrinsics.checkParameterIsNotNull(track, "track");
        this.tracks.add(0, track);
        this.notifyItemInserted(0);
    }

    public void onBindViewHolder(TrackerDisplayHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        TrackerData track = this.tracks.get(position);
        Intrinsics.checkExpressionValueIsNotNull(track, "mTracker[position]");
        // The title is passed through SystemUtils.formatJson before display; the long-press
        // listener gets the raw title instead.
        holder.getTitleView().setText(SystemUtils.formatJson(track.getTitle()));
        // A time of "a" with extra "b" is shown as "a:::b".
        holder.getTimeView().setText(track.getTime() + ":::" + track.getExtra());
        if (track.isNew()) {
            holder.getLabelView().setVisibility(View.VISIBLE);
        } else {
            holder.getLabelView().setVisibility(View.GONE);
        }

        // Valid tracks of type 3 are checked first and get their own colours. Any other valid
        // track gets the second pair, and every invalid track gets the third pair whatever its
        // type.
        if (track.isValid() && 3 == track.getType()) {
            holder.getTitleView().setTextColor(this.context.getResources().getColor(R.color.tracker_view_color_666666));
            holder.getTimeView().setTextColor(this.context.getResources().getColor(R.color.tracker_view_color_999999));
        } else if (track.isValid()) {
            holder.getTitleView().setTextColor(this.context.getResources().getColor(R.color.tracker_view_color_2DA801));
            holder.getTimeView().setTextColor(this.context.getResources().getColor(R.color.tracker_view_color_ff4ba62b));
        } else {
            holder.getTitleView().setTextColor(this.context.getResources().getColor(R.color.tracker_view_color_FFBE3725));
            holder.getTimeView().setTextColor(this.context.getResources().getColor(R.color.tracker_view_color_FFBE4838));
        }

        // This bind-time position is only stored; both listeners ask the RecyclerView for the
        // current position when the event happens.
        int adapterPosition = holder.getAdapterPosition();
        // New listener objects are made on every bind, so each one carries the data and error
        // detail of the track bound last.
        holder.itemView.setOnClickListener(new TrackerDisplayAdapter.ItemClickListener(adapterPosition, track.getData(), track.getErrorDetail()));
        holder.itemView.setOnLongClickListener(new TrackerDisplayAdapter.ItemLongClickListener(adapterPosition, track.getTitle(), track.getErrorDetail()));
    }

    /**
     * The first click clears the track's new flag and refreshes every row so the label hides. The
     * click is then passed on with the row's adapter position at click time.
     */
    public final class ItemClickListener implements View.OnClickListener {
        private final int position;
        private final String data;
        private final String errorDetail;

        public void onClick(View v) {
            Intrinsics.checkParameterIsNotNull(v, "v");
            // The item view is a direct child of the RecyclerView, so its parent is cast to
            // RecyclerView. The current position can differ from the bind-time one after
            // prependTrack shifts rows.
            int current = ((RecyclerView) v.getParent()).getChildAdapterPosition(v);
            // NO_POSITION means the row has no adapter position now, for example while it is being
            // removed, so the click is dropped.
            if (current == RecyclerView.NO_POSITION) {
                return;
            }
            if (TrackerDisplayAdapter.this.tracks.get(current).isNew()) {
                TrackerDisplayAdapter.this.tracks.get(current).setNew(false);
                // Every row is rebound so the cleared flag hides the label; this only happens on
                // the first click of a new track.
                TrackerDisplayAdapter.this.notifyDataSetChanged();
            }

            TrackerDisplayAdapter.this.listener.onItemClick(v, current, this.data, this.errorDetail);
        }

        public ItemClickListener(int position, String data, String errorDetail) {
            super();
            Intrinsics.checkParameterIsNotNull(data, "data");
            Intrinsics.checkParameterIsNotNull(errorDetail, "errorDetail");
            this.position = position;
            this.data = data;
            this.errorDetail = errorDetail;
        }
    }

    public final class ItemLongClickListener implements View.OnLongClickListener {
        private final int position;
        private final String title;
        private final String errorDetail;

        public boolean onLongClick(View v) {
            Intrinsics.checkParameterIsNotNull(v, "v");
            int current = ((RecyclerView) v.getParent()).getChildAdapterPosition(v);
            if (current == RecyclerView.NO_POSITION) {
                // The long press is still reported as consumed when it is ignored, so no plain
                // click follows it.
                return true;
            }
            if (TrackerDisplayAdapter.this.tracks.get(current).isNew()) {
                TrackerDisplayAdapter.this.tracks.get(current).setNew(false);
                TrackerDisplayAdapter.this.notifyDataSetChanged();
            }

            TrackerDisplayAdapter.this.listener.onItemLongClick(v, current, this.title, this.errorDetail);
            return true;
        }

        public ItemLongClickListener(int position, String title, String errorDetail) {
            super();
            Intrinsics.checkParameterIsNotNull(title, "title");
            Intrinsics.checkParameterIsNotNull(errorDetail, "errorDetail");
            this.position = position;
            this.title = title;
            this.errorDetail = errorDetail;
        }
    }

    /**
     * The given list's elements are copied into the adapter's own list after clearing it, so an
     * empty list empties the adapter. Later changes to the caller's list do not reach the adapter.
     */
    public final void setTracks(List<TrackerData> tracks) {
        Intrinsics.checkParameterIsNotNull(tracks, "tracks");
        this.tracks.clear();
        this.tracks.addAll(tracks);
        this.notifyDataSetChanged();
    }

    public int getItemCount() {
        return this.tracks.size();
    }

    public TrackerDisplayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // The parent supplies layout parameters, but attachToRoot is false because RecyclerView
        // attaches row views itself.
        View contentView = LayoutInflater.from(this.context).inflate(R.layout.tracker_view_item_display_layout, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(contentView, "contentView");
        return new TrackerDisplayHolder(contentView);
    }

    public TrackerDisplayAdapter(Context mContext, TrackerDisplayAdapter.ItemEventListener mListener) {
        super();
        Intrinsics.checkParameterIsNotNull(mContext, "mContext");
        Intrinsics.checkParameterIsNotNull(mListener, "mListener");
        this.context = mContext;
        this.listener = mListener;
        this.tracks = new ArrayList<>();
    }

    /**
     * position is the row's adapter position at the time of the click or long press.
     */
    public interface ItemEventListener {
        void onItemClick(View view, int position, String data, String errorDetail);

        void onItemLongClick(View view, int position, String title, String errorDetail);
    }
}
