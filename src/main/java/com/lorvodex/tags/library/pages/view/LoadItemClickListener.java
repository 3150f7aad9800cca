/*
 * Adapts a FollowUsersSuggestView.ItemClickListener to a View click listener and forwards each
 * click with the type "user".
 */
package com.lorvodex.tags.library.pages.view;

import android.view.View;

public final class LoadItemClickListener implements View.OnClickListener {

    public final FollowUsersSuggestView.ItemClickListener listener;

    public LoadItemClickListener(FollowUsersSuggestView.ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        FollowUsersSuggestView.ItemClickListener itemClickListener = this.listener;
        // There is no null check, so a listener passed in as null throws NullPointerException on
        // click.
        itemClickListener.onItemClick(view, "user");
    }
}
