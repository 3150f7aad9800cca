/*
 * LinearLayout that exposes a RecyclerView and a submit TextView from its children, looked up by
 * id. Each lookup goes through findCachedView, which creates a HashMap on first use and remembers
 * each id's result. The one-argument and two-argument constructors both pass through the mask
 * constructor, which swaps masked arguments for defaults before calling the three-argument one.
 * For example, the one-argument constructor passes mask 6 (2 plus 4), giving null attrs and
 * defStyleAttr 0. The two-argument constructor passes mask 4, which keeps attrs and zeroes only
 * defStyleAttr.
 */
package com.lorvodex.matrix.v2.videofeed.videofeedback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.matrix.R;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VideoFeedbackView extends LinearLayout {

    /**
     * Null until the first findCachedView call. Keys are boxed view ids.
     */
    public HashMap viewCache;

    @NotNull
    public final RecyclerView getRecyclerView() {
        RecyclerView recyclerView = (RecyclerView)this.findCachedView(R.id.recyclerView);
        // Throws if no child has this id, so a layout without the view fails here rather than
        // later.
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        return recyclerView;
    }

    @NotNull
    public final TextView getSubmitView() {
        TextView submit = (TextView)this.findCachedView(R.id.submit);
        Intrinsics.checkExpressionValueIsNotNull(submit, "submit");
        return submit;
    }

    @Nullable
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // An id that is not found is stored as null. get then returns null, so findViewById runs
        // again on each later call for that id.
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public VideoFeedbackView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    // 默认参数桥接构造，mask 中的位表示该参数取默认值
    public VideoFeedbackView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 replaces attrs with null and bit 4 replaces defStyleAttr with 0. A mask of 0
        // passes both arguments through.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public VideoFeedbackView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
    }

    public VideoFeedbackView(@NotNull Context context) {
        this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
    }
}
