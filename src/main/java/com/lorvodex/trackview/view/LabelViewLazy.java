/*
 * A no-argument function that finds the label ImageView inside the given view when invoked;
 * TrackerDisplayHolder wraps it in a Kotlin lazy so the lookup runs once per holder.
 */
package com.lorvodex.trackview.view;

import android.view.View;
import android.widget.ImageView;

import com.lorvodex.trackview.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LabelViewLazy extends Lambda<ImageView> implements Function0<ImageView> {
    private final View view;

    public final ImageView invoke() {
        return (ImageView)this.view.findViewById(R.id.iv_display_label);
    }

    public LabelViewLazy(View view) {
        super(0);
        this.view = view;
    }
}
