/*
 * RecyclerView holder that only wraps its item view and adds no fields or methods.
 */
package com.lorvodex.matrix.v2.profile.newpage.noteinfo.mypost.sub.list.viewbinder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ProfileDraftPubTipViewHolder extends RecyclerView.ViewHolder {
    public ProfileDraftPubTipViewHolder(View v) {
        super(v);
    }
}
