/*
 * Binds the empty-state row of the liked-notes list. onCreateViewHolder inflates the empty-note
 * layout, and onBindViewHolder stretches the row across the staggered grid before setting a fixed
 * message and placeholder image; the bound item's data is not read.
 */
package app.profile.likednotes.empty;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorvodex.matrix.R;
import com.lorvodex.redview.multiadapter.KotlinViewHolder;

import matrix.userfilter.model.EmptyNoteItem;
import kotlinx.android.extensions.LayoutContainer;
import multiadapter.BaseItemBinder;

public final class EmptyLikedNoteBinder extends BaseItemBinder<EmptyNoteItem, KotlinViewHolder> {

    @Override
    public void onBindViewHolder(KotlinViewHolder holder, EmptyNoteItem item) {
        View itemView = holder.itemView;
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // The empty state spans every column of the staggered grid.
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
        }

        // Casts the holder to LayoutContainer, so KotlinViewHolder must implement it or binding
        // throws ClassCastException.
        TextView emptyNoteTextView = ((LayoutContainer) holder).getContainerView().findViewById(R.id.emptyNoteTextView);
        ImageView emptyNoteImageView = ((LayoutContainer) holder).getContainerView().findViewById(R.id.emptyNoteImageView);

        // The message is a fixed literal and does not come from the item or string resources.
        emptyNoteTextView.setText("还没有赞过笔记哦");

        emptyNoteImageView.setImageResource(R.drawable.matrix_empty_placeholder_liked_note);

    }

    @Override
    public KotlinViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Passes false for attachToRoot because the RecyclerView attaches item views itself.
        View view = inflater.inflate(R.layout.matrix_item_empty_note, parent, false);
        return new KotlinViewHolder(view);
    }
}
