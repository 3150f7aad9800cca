/*
 * A title bar view that adds nothing to ActionBarCommon. Its constructors chain to the
 * three-argument super constructor, passing null attributes and a zero default style where
 * omitted.
 */
package com.lorvodex.matrix.v2.profile.newpage.noteinfo.mypost.sub.titlebar;

import android.content.Context;
import android.util.AttributeSet;

import com.lorvodex.redview.acitonbar.ActionBarCommon;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MyPostsTitleBarView extends ActionBarCommon {

    public MyPostsTitleBarView(Context context) {
        this(context, null, 0);
    }

    public MyPostsTitleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyPostsTitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
