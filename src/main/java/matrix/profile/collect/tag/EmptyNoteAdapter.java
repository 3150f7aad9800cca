/*
 * Renders one placeholder cell for an empty list in a multi-type RecyclerView adapter.
 * onCreateViewHolder inflates the empty-note layout, and onBindViewHolder copies the item's icon
 * drawable and message text into that layout.
 */
package matrix.profile.collect.tag;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorvodex.matrix.R;
import com.lorvodex.redview.multiadapter.KotlinViewHolder;

import kotlin.jvm.internal.Intrinsics;

import matrix.userfilter.model.EmptyNoteItem;

import multiadapter.BaseItemBinder;

import org.jetbrains.annotations.NotNull;

import app.theme.ColorUtils;

public final class EmptyNoteAdapter extends BaseItemBinder<EmptyNoteItem, KotlinViewHolder> {


    @Override
    public void onBindViewHolder(@NotNull KotlinViewHolder holder, @NotNull EmptyNoteItem item) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        View view = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "holder.itemView");
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // With a staggered grid, marking the cell full-span stretches it across every column
        // instead of one. With any other layout manager the params are left untouched.
        if(layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams)layoutParams).setFullSpan(true);
        }

        ((ImageView)holder.getContainerView().findViewById(R.id.emptyNoteImageView))
                .setImageDrawable(ColorUtils.getDrawable(item.getIcon()));

        // The message comes from getEmptyStr, which defaults to an empty string, so an item with
        // no text set shows a blank label instead of failing.
        TextView emptyNoteTextView = (TextView)holder.getContainerView().findViewById(R.id.emptyNoteTextView);
        Intrinsics.checkExpressionValueIsNotNull(emptyNoteTextView, "emptyNoteTextView");
        emptyNoteTextView.setText(item.getEmptyStr());
    }

    @NotNull
    @Override
    public KotlinViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToRoot is false because the RecyclerView attaches the view itself; the parent is
        // passed only so the layout's params are resolved.
        View view = inflater.inflate(R.layout.matrix_item_empty_note, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(R.layou\u2026mpty_note, parent, false)");
        return new KotlinViewHolder(view);
    }
}
