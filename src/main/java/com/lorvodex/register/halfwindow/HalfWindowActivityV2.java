/*
 * Hosts a screen whose content comes from a HalfWindowBuilder: createLinker pairs the builder with
 * a HalfWindowLinkerFactory and binds it to this activity and the given parent view group. The
 * activity is opened through Companion.start or the static launch. Both start it for a result and
 * turn off the open animation, and finish turns off the exit animation as well. The two underscore
 * methods keep a lazy id-to-view map for findViewById lookups.
 */
package com.lorvodex.register.halfwindow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.lorvodex.foundation.framework.v2.XhsActivity;

import java.util.HashMap;

import app.framework.BaseLinker;
import app.core.login.halfwindow.HalfWindowBuilder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HalfWindowActivityV2 extends XhsActivity {

    public static final Companion Companion = new Companion(null);

    public HashMap _$_findViewCache;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Throws on a null activity. The result returns to that activity under requestCode, and
         * overridePendingTransition(0, 0) right after the start removes the open animation.
         */
        public final void start(Activity activity, int requestCode) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            Intent intent = new Intent(activity, HalfWindowActivityV2.class);
            activity.startActivityForResult(intent, requestCode);
            activity.overridePendingTransition(0, 0);
        }
    }

    /** The static form Kotlin callers use (HalfWindowActivity.launch): the same as Companion.start. */
    public static void launch(Activity activity, int requestCode) {
        Companion.start(activity, requestCode);
    }

    public BaseLinker<?, ?, ?, ?> createLinker(ViewGroup parentViewGroup) {
        Intrinsics.checkParameterIsNotNull(parentViewGroup, "parentViewGroup");
        return new HalfWindowBuilder(new HalfWindowLinkerFactory()).bind(this, parentViewGroup);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that the flag is already in place while the base onCreate
        // runs.
        setHandleStatusBar(false);
        super.onCreate(savedInstanceState);
        disableSwipeBack();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }


    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if(cache != null) {
            cache.clear();
        }

    }

    /**
     * A null findViewById result is stored as well, but get then returns null again, so that id is
     * looked up anew on every call.
     */
    public View _$_findCachedViewById(int id) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }
}
