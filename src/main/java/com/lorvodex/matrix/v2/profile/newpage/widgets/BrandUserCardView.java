/*
 * Shows a brand card with a phone row and a location row, each shown or hidden from a
 * BrandAccountInfo, and exposes taps on those two rows as observables. Every constructor inflates
 * the same layout into this view, so the rows exist before any binding. Row views are looked up by
 * id through a cache that is built on first use, so bindAccountInfo and the click getters work on
 * the same view objects.
 */
package com.lorvodex.matrix.v2.profile.newpage.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;


import java.util.HashMap;

import app.account.entities.BrandAccountInfo;
import app.utils.view.ViewUtils2;
import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.Observable;

import kotlin.Unit;

public final class BrandUserCardView extends LinearLayout {
    /**
     * Maps a view id to the view found for it. It is created on the first lookup, not in the
     * constructors.
     */
    public HashMap _$_findViewCache;

    public BrandUserCardView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(com.lorvodex.matrix.R.layout.matrix_new_user_brand_card_new, this);
    }

    public BrandUserCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(getContext()).inflate(com.lorvodex.matrix.R.layout.matrix_new_user_brand_card_new, this);
    }

    public BrandUserCardView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(com.lorvodex.matrix.R.layout.matrix_new_user_brand_card_new, this);
    }

    /**
     * Returns the cached view for the id, or else searches the view tree and stores the result. A
     * null result is stored too, but it reads back as null, so an id with no view is searched
     * again on each call.
     */
    public View _$_findCachedViewById(int id) {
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

    /**
     * The phone row is shown only for a non-empty phone string, and the location row only when a
     * location object exists. This method changes only visibility and sets no text.
     */
    public final void bindAccountInfo(BrandAccountInfo brandAccountInfo) {
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(com.lorvodex.matrix.R.id.matrix_brand_card_phone);
        // showLocation ends up true only when getLocation() is non-null, so a missing location hides its row.
        boolean showLocation = false;
        boolean noLocation = true;
        ViewUtils2.showIf(linearLayout, brandAccountInfo.getPhone().length() > 0, null, 2, null);
        LinearLayout linearLayout2 = (LinearLayout) _$_findCachedViewById(com.lorvodex.matrix.R.id.matrix_brand_card_location);
        if (brandAccountInfo.getLocation() != null) {
            noLocation = false;
        }
        if (!noLocation) {
            showLocation = true;
        }
        ViewUtils2.showIf(linearLayout2, showLocation, null, 2, null);
    }

    /**
     * Each call wraps the phone row in a new RxView click stream, which emits a Unit for each tap
     * while subscribed.
     */
    public final Observable<Unit> getPhoneClicks() {
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(com.lorvodex.matrix.R.id.matrix_brand_card_phone);
        return RxView.clicks(linearLayout);
    }

    /**
     * Works like getPhoneClicks, but for the location row.
     */
    public final Observable<Unit> getLocationClicks() {
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(com.lorvodex.matrix.R.id.matrix_brand_card_location);
        return RxView.clicks(linearLayout);
    }
}
