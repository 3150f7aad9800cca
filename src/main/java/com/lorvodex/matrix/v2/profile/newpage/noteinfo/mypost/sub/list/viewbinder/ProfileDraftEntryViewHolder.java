/*
 * RecyclerView holder that caches no child views; its only addition is getContext, which returns
 * the context of the wrapped item view.
 */
package com.lorvodex.matrix.v2.profile.newpage.noteinfo.mypost.sub.list.viewbinder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ProfileDraftEntryViewHolder extends RecyclerView.ViewHolder {
    public ProfileDraftEntryViewHolder(View v) {
        super(v);
    }

    public final Context getContext() {
        View view = this.itemView;
        Context context = view.getContext();
        return context;
    }
}
