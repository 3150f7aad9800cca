/*
 * Binds the placeholder row shown for an empty note list: the inflated row is stretched across
 * every column of a staggered grid, and its text view is filled with the message carried by the
 * EmptyNoteItem.
 */
package app.profile.drafts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.profile.newpage.noteinfo.mypost.sub.list.viewbinder.ProfileEmptyUserNoteViewHolder;

import kotlin.jvm.internal.Intrinsics;

import multiadapter.BaseItemBinder;
import matrix.userfilter.model.EmptyNoteItem;

public final class EmptyNoteBinder extends BaseItemBinder<EmptyNoteItem, ProfileEmptyUserNoteViewHolder> {
    @Override
    public ProfileEmptyUserNoteViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        View inflate = layoutInflater.inflate(R.layout.matrix_item_empty_note, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "inflater.inflate(R.layou\u2026pty_note, parent , false)");
        return new ProfileEmptyUserNoteViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ProfileEmptyUserNoteViewHolder profileEmptyUserNoteViewHolder, EmptyNoteItem item) {
        Intrinsics.checkParameterIsNotNull(profileEmptyUserNoteViewHolder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        View view = profileEmptyUserNoteViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "holder.itemView");
        // Full span is set only when the list uses a StaggeredGridLayoutManager; otherwise the
        // params are left untouched and the text is still set.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
        }
        // The message is read from the item on each bind, so a recycled holder shows the current
        // item's text rather than the previous one.
        profileEmptyUserNoteViewHolder.getEmptyNoteTextView().setText(item.getEmptyStr());
    }
}
