/*
 * Notice panel on a restricted profile page with an appeal button and a community norms link.
 * setAppealVisible shows or hides the appeal button, and appealClicks and communityNormsClicks
 * return throttled click streams that callers subscribe to. Both views are reached through
 * _$_findCachedViewById, which keeps a lazily created map from id to view.
 */
package com.lorvodex.matrix.v2.profile.newpage.illegalinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvodex.matrix.R;

import java.util.HashMap;

import app.utils.rx.ViewClicks;
import app.utils.view.ViewUtils2;

import io.reactivex.Observable;

import kotlin.Unit;

public final class ProfileMainPageIllegalInfoView extends ConstraintLayout {
    public HashMap _$_findViewCache;

    public ProfileMainPageIllegalInfoView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public ProfileMainPageIllegalInfoView(Context context) {
        this(context, null, 0);
    }

    public ProfileMainPageIllegalInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final void setAppealVisible(boolean appealVisible) {
        // False hides only the appeal button; the norms link is left as it is, and a hidden button
        // produces no clicks.
        ViewUtils2.showIf((TextView) _$_findCachedViewById(R.id.matrixAppealButton), appealVisible, null, 2, null);
    }

    /**
     * The map is built on the first call; each id then costs one findViewById while it resolves to
     * a view.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Each call asks ViewClicks for a stream, so subscribe once per binding and dispose it with
     * the view.
     */
    public final Observable<Unit> appealClicks() {
        return ViewClicks.throttleClicks((TextView) _$_findCachedViewById(R.id.matrixAppealButton), 0L, 1, null);
    }

    public final Observable<Unit> communityNormsClicks() {
        return ViewClicks.throttleClicks((TextView) _$_findCachedViewById(R.id.matrixCommunityNorms), 0L, 1, null);
    }
}
