/*
 * Shows the outcome of a scan in one of two states. showOkResult shows the decoded text, the copy
 * button and a copy hint. showNotFoundResult hides the copy button and shows a different hint.
 * Each state hides the other state's result text, so only one result line is visible at a time.
 * Clicks on copy and back are exposed as Observables, and every view is reached through an
 * id-to-view cache built on first use.
 */
package com.lorvodex.matrix.v2.redscanner.result;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvodex.matrix.R;

import java.util.HashMap;

import app.utils.rx.ViewClicks;
import app.utils.view.ViewUtils2;

import io.reactivex.Observable;

import kotlin.Unit;

public final class QrCodeResultView extends ConstraintLayout {


    public final void showOkResult(SpannableString span) {
        // The not-found line is hidden first, so that switching from a not-found result leaves
        // only this text on screen.
        ViewUtils2.hide((TextView) _$_findCachedViewById(R.id.tvResultNotFound));
        ViewUtils2.show((TextView) _$_findCachedViewById(R.id.tvResultOk));
        TextView tvResultOk = (TextView) _$_findCachedViewById(R.id.tvResultOk);
        tvResultOk.setText(span);

        ViewUtils2.show((TextView) _$_findCachedViewById(R.id.tvCopy));

        ViewUtils2.show((TextView) _$_findCachedViewById(R.id.tvHint));
        TextView tvHint = (TextView) _$_findCachedViewById(R.id.tvHint);
        Context context = getContext();
        // The hint is set again on every call because the two states share tvHint but use
        // different strings.
        tvHint.setText(context.getResources().getString(R.string.matrix_qr_not_by_red_copy));
    }

    public final void showNotFoundResult(SpannableString span) {
        ViewUtils2.hide((TextView) _$_findCachedViewById(R.id.tvResultOk));
        ViewUtils2.show((TextView) _$_findCachedViewById(R.id.tvResultNotFound));
        TextView tvResultNotFound = (TextView) _$_findCachedViewById(R.id.tvResultNotFound);
        tvResultNotFound.setText(span);

        // The copy button is hidden because there is no found text to copy in this state.
        ViewUtils2.hide((TextView) _$_findCachedViewById(R.id.tvCopy));

        ViewUtils2.show((TextView) _$_findCachedViewById(R.id.tvHint));
        TextView tvHint = (TextView) _$_findCachedViewById(R.id.tvHint);
        Context context = getContext();
        tvHint.setText(context.getResources().getString(R.string.matrix_qr_not_by_red));
    }

    public final Observable<Unit> copyClicks() {
        return ViewClicks.clicks((TextView) _$_findCachedViewById(R.id.tvCopy), 0L, 1, null);
    }

    public final Observable<Unit> backClicks() {
        return ViewClicks.clicks((ImageView) _$_findCachedViewById(R.id.ivBack), 0L, 1, null);
    }

    public QrCodeResultView(Context context) {
        this(context, null, 0);
    }

    public QrCodeResultView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public QrCodeResultView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
    }

    public HashMap _$_findViewCache;


    /**
     * The map is created on the first lookup. Each id is then resolved with findViewById once and
     * reused. If findViewById returns null, that null is stored, but get then returns null again,
     * so the lookup is repeated on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if ( this._$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(id);
        if (view == null) {
            view = (View)this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

}
