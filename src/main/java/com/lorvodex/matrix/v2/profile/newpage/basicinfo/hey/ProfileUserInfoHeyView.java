/*
 * A RecyclerView subclass that adds no behaviour of its own. The one- and two-argument
 * constructors pass a null attribute set or default style 0 on to the three-argument one, and the
 * two-argument form is the one layout inflation calls.
 */
package com.lorvodex.matrix.v2.profile.newpage.basicinfo.hey;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileUserInfoHeyView extends RecyclerView {
    public ProfileUserInfoHeyView(Context context) {
        this(context, null, 0);
    }

    public ProfileUserInfoHeyView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ProfileUserInfoHeyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }
}
