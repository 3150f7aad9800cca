/*
 * A no-argument function that finds the title TextView inside the given view when invoked;
 * TrackerDisplayHolder wraps it in a Kotlin lazy so the lookup runs once per holder.
 */
package com.lorvodex.trackview.view;

import android.view.View;
import android.widget.TextView;

import com.lorvodex.trackview.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TitleViewLazy extends Lambda<TextView> implements Function0<TextView> {
    private final View view;

    public final TextView invoke() {
        return (TextView)this.view.findViewById(R.id.tv_display_title);
    }

    public TitleViewLazy(View view) {
        super(0);
        this.view = view;
    }
}
