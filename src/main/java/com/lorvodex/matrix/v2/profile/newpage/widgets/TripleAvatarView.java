/*
 * Draws up to maxCount avatar images as overlapping circles in a row, each one shifted along from
 * the one before it. setAvatarList hides every child, trims the list, copies it into avatars and
 * calls layoutAvatars. layoutAvatars reuses existing children by index and adds new image views
 * only beyond the current child count. The avatar size, overlap and count come from styled
 * attributes, with resource fallbacks, and are read once at construction. Children are never
 * removed, so the child count only grows, up to the largest list shown so far.
 */
package com.lorvodex.matrix.v2.profile.newpage.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import com.lorvodex.widgets.XYImageView;

import java.util.ArrayList;
import java.util.List;

import app.utils.view.ViewUtils2;
import app.widgets.AvatarShape;
import app.widgets.ImageRequestOptions;

import kotlin.collections.CollectionsKt;

public class TripleAvatarView extends FrameLayout {
    /**
     * Copy of the URLs currently shown, at most maxCount long. Each non-null setAvatarList clears
     * and refills it.
     */
    public final ArrayList<String> avatars;
    public int avatarWidth;
    public int maxCount;
    public int overlapWidth;

    public TripleAvatarView(Context context) {
        this(context, null, com.lorvodex.matrix.R.attr.TripleAvatarViewStyle, com.lorvodex.matrix.R.style.TripleAvatarViewDefault);
    }

    public TripleAvatarView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, com.lorvodex.matrix.R.attr.TripleAvatarViewStyle, com.lorvodex.matrix.R.style.TripleAvatarViewDefault);
    }

    public TripleAvatarView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        this(context, attributeSet, defStyleAttr, com.lorvodex.matrix.R.style.TripleAvatarViewDefault);
    }

    /**
     * The shorter constructors pass the default style attribute and style to this one.
     * readAttributes, called at the end, replaces all three values set below.
     */
    public TripleAvatarView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        this.avatars = new ArrayList<>();
        float f = (float) 16;
        Resources system = Resources.getSystem();
        this.avatarWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f, system.getDisplayMetrics());
        float f2 = (float) 5;
        Resources system2 = Resources.getSystem();
        this.overlapWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f2, system2.getDisplayMetrics());
        this.maxCount = 3;
        readAttributes(attributeSet, defStyleAttr, defStyleRes);
    }

    /**
     * Each dimension falls back to its dimension resource and the count falls back to 3.
     * Dimensions are cut to whole pixels.
     */
    public final void readAttributes(AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        Context context = getContext();
        float dimension = context.getResources().getDimension(com.lorvodex.matrix.R.dimen.tripleAvatarViewWidthDef);
        Context context2 = getContext();
        float dimension2 = context2.getResources().getDimension(com.lorvodex.matrix.R.dimen.tripleAvatarViewOverlapWidthDef);
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, com.lorvodex.matrix.R.styleable.TripleAvatarView, defStyleAttr, defStyleRes);
        this.avatarWidth = (int) obtainStyledAttributes.getDimension(com.lorvodex.matrix.R.styleable.TripleAvatarView_tav_avatar_width, dimension);
        this.overlapWidth = (int) obtainStyledAttributes.getDimension(com.lorvodex.matrix.R.styleable.TripleAvatarView_tav_avatar_overlap_width, dimension2);
        this.maxCount = obtainStyledAttributes.getInteger(com.lorvodex.matrix.R.styleable.TripleAvatarView_tav_avatar_max_count, 3);
        obtainStyledAttributes.recycle();
    }

    /**
     * Children are set to GONE rather than removed. The next setAvatarList call shows and reuses
     * them for its avatars, so views beyond its list stay hidden.
     */
    public final void hideChildren() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            if (childAt != null) {
                childAt.setVisibility(View.GONE);
            }
        }
    }

    public final void layoutAvatars() {
        Iterable<String> iterable = this.avatars;
        // First maps each URL to a square, circular image request of avatarWidth pixels, then
        // shows one request per child index.
        List<ImageRequestOptions> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (String url : iterable) {
            int size = this.avatarWidth;
            arrayList.add(new ImageRequestOptions(url, size, size, AvatarShape.CIRCLE, 0, 0, null, -1, 2.0f, 96, null));
        }
        Iterable iterable2 = arrayList;
        int index = 0;
        for (Object item : iterable2) {
            ImageRequestOptions imageRequestOptions = (ImageRequestOptions) item;
            Context context = getContext();
            // The cast relies on every child being an XYImageView, which holds for the children
            // this method adds.
            boolean reused = index < getChildCount();
            XYImageView xYImageView = reused ? (XYImageView) getChildAt(index) : new XYImageView(context);
            // Example: with avatarWidth 48 px and overlapWidth 15 px, three avatars start at 0, 33
            // and 66 px, so the row spans 114 px.
            int size = this.avatarWidth;
            LayoutParams layoutParams = new LayoutParams(size, size);
            // Each avatar starts one width minus the overlap after the previous one.
            layoutParams.setMarginStart((this.avatarWidth - this.overlapWidth) * index);
            // A view is added only for an avatar that no hidden view from an earlier call can show.
            if (!reused) {
                addView(xYImageView, layoutParams);
            }
            // A reused view keeps the layout params it was added with. These match the new ones,
            // because the sizes are fixed after construction and the margin depends only on the
            // index. This line makes a reused view visible again after hideChildren.
            xYImageView.setVisibility(View.VISIBLE);
            // The placeholder is set on the request before loading, so it is in place while the
            // avatar URL loads.
            imageRequestOptions.setPlaceholderRes(com.lorvodex.widgets.R.drawable.widgets_user_default_ic);
            XYImageView.loadImage(xYImageView, imageRequestOptions, null, 2, null);
            index++;
        }
    }

    /**
     * Null hides the whole view and any list shows it again. A list longer than maxCount keeps
     * only its first maxCount entries. An empty list adds nothing and does not hide the view.
     */
    public final void setAvatarList(ArrayList<String> arrayList) {
        // Hiding first means that a shorter list, or null, leaves no avatar from an earlier call
        // showing.
        hideChildren();
        if (arrayList == null) {
            ViewUtils2.hide(this);
            return;
        }
        ViewUtils2.show(this);
        List<String> list = arrayList;
        if (arrayList.size() > this.maxCount) {
            list = arrayList.subList(0, this.maxCount);
        }
        // The entries are copied into avatars, so later changes to the caller's list do not change
        // what is shown until the next call.
        this.avatars.clear();
        this.avatars.addAll(list);
        layoutAvatars();
    }
}
