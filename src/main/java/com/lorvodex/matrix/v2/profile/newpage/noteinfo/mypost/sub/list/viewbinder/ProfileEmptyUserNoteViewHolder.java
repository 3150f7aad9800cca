/*
 * Holder for the empty-notes placeholder row, caching the one text view found by
 * R.id.emptyNoteTextView; if the layout lacks that id, the field and its getter are null.
 */
package com.lorvodex.matrix.v2.profile.newpage.noteinfo.mypost.sub.list.viewbinder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.matrix.R;

public final class ProfileEmptyUserNoteViewHolder extends RecyclerView.ViewHolder {
    public final TextView emptyNoteTextView;

    public ProfileEmptyUserNoteViewHolder(View v) {
        super(v);
        View textView = v.findViewById(R.id.emptyNoteTextView);
        this.emptyNoteTextView = (TextView) textView;
    }

    public final TextView getEmptyNoteTextView() {
        return this.emptyNoteTextView;
    }
}
