/*
 * Shows one vote option as a count text and a name text inflated from a layout, and remembers the
 * option id it was last bound to. It switches both texts between full and 40% opacity to mark
 * selection. The scroll view creates these items, binds them, matches them by id on update and
 * toggles their highlight when the selection changes.
 */
package com.lorvodex.matrix.v2.videofeed.votestickerdialog.voteoptions;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;


import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class VideoVoteSickerStatisticsOptionItemView extends LinearLayout {
    /**
     * This map is created lazily on the first lookup and holds views by resource id.
     */
    public HashMap _$_findViewCache;
    /**
     * The id stays empty until bind runs, and updateOption compares against it to find the item to
     * refresh.
     */
    public String optionId = "";

    /**
     * Looks up a child by id and caches it. A null result is stored but never returned from the
     * cache, so a missing id is searched again on every call.
     */
    public View findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    public VideoVoteSickerStatisticsOptionItemView(Context context) {
        super(context, null);
        Intrinsics.checkParameterIsNotNull(context, "context");
        LayoutInflater.from(getContext()).inflate(com.lorvodex.matrix.R.layout.matrix_video_feed_vote_sticker_statistics_vote_option_item, this, true);
        setGravity(Gravity.CENTER);
    }

    /**
     * The count is shown as its decimal string, so 12 becomes "12". If either text view is absent
     * from the layout, it is skipped without error, while the id is still stored.
     */
    public final void bind(String id, int count, String name) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(name, "name");
        this.optionId = id;
        AppCompatTextView appCompatTextView = (AppCompatTextView) findCachedViewById(com.lorvodex.matrix.R.id.option_count_tv);
        if (appCompatTextView != null) {
            appCompatTextView.setText(String.valueOf(count));
        }
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) findCachedViewById(com.lorvodex.matrix.R.id.option_name_tv);
        if (appCompatTextView2 != null) {
            appCompatTextView2.setText(name);
        }
    }

    /**
     * A highlighted item shows both texts at alpha 1.0 and any other item at 0.4. Only the opacity
     * changes, never the text or the layout.
     */
    public final void setHighlighted(boolean highlighted) {
        if (highlighted) {
            AppCompatTextView appCompatTextView = (AppCompatTextView) findCachedViewById(com.lorvodex.matrix.R.id.option_count_tv);
            if (appCompatTextView != null) {
                appCompatTextView.setAlpha(1.0f);
            }
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) findCachedViewById(com.lorvodex.matrix.R.id.option_name_tv);
            if (appCompatTextView2 != null) {
                appCompatTextView2.setAlpha(1.0f);
                return;
            }
            return;
        }
        AppCompatTextView appCompatTextView3 = (AppCompatTextView) findCachedViewById(com.lorvodex.matrix.R.id.option_count_tv);
        if (appCompatTextView3 != null) {
            appCompatTextView3.setAlpha(0.4f);
        }
        AppCompatTextView appCompatTextView4 = (AppCompatTextView) findCachedViewById(com.lorvodex.matrix.R.id.option_name_tv);
        if (appCompatTextView4 != null) {
            appCompatTextView4.setAlpha(0.4f);
        }
    }

    public final String getOptionId() {
        return this.optionId;
    }
}
