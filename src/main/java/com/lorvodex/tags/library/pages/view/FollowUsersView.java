/*
 * A LinearLayout that inflates a fixed follow-users layout into itself from each of its three
 * constructors. It also keeps a fromType string, empty by default, which is read and written
 * through getMFromType and setMFromType; the class has no other behavior.
 */
package com.lorvodex.tags.library.pages.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.lorvodex.tags.library.R;

public final class FollowUsersView extends LinearLayout {
    public String fromType = "";

    public final String getMFromType() {
        return this.fromType;
    }

    public final void setMFromType(String fromType) {
        this.fromType = fromType;
    }

    public FollowUsersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the layout's contents as children of this view.
        LayoutInflater.from(this.getContext()).inflate(R.layout.tags_pages_result_follow_users_view, this);
    }

    public FollowUsersView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(this.getContext()).inflate(R.layout.tags_pages_result_follow_users_view, this);
    }

    public FollowUsersView(Context context) {
        super(context);
        LayoutInflater.from(this.getContext()).inflate(R.layout.tags_pages_result_follow_users_view, this);
    }
}
