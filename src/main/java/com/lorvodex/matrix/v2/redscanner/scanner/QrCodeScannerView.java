/*
 * Renders the QR scanner screen and exposes it to its controller as commands and click streams.
 * Clicks on back, my QR code and the light toggle are offered as Observables. The other methods
 * change the light toggle, the crop border, the hints and the scan line. onCameraReady hides the
 * unavailable hint and gives the crop border its enabled look, undoing showUnavailableHint and
 * setCaptureCropViewEnable(false). Getters hand out the crop frame, the scan line, both preview
 * views and the container, and every view is reached through an id-to-view cache built on first
 * use.
 */
package com.lorvodex.matrix.v2.redscanner.scanner;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.redscanner.ui.ResizableSurfaceView;

import java.util.HashMap;

import lib.shared.matrix.common.widget.guide.ScanGuide;
import app.utils.rx.ViewClicks;
import app.utils.view.ViewUtils2;

import io.reactivex.Observable;

import kotlin.Unit;

public final class QrCodeScannerView extends ConstraintLayout {

    public final Observable<Unit> backClicks() {
        return ViewClicks.clicks((ImageView) _$_findCachedViewById(R.id.ivBack), 0L, 1, null);
    }

    public final Observable<Unit> myQrCodeClicks() {
        return ViewClicks.clicks((TextView) _$_findCachedViewById(R.id.tvMyQrCode), 0L, 1, null);
    }

    public final Observable<Unit> touchLightClicks() {
        return ViewClicks.clicks((TextView) _$_findCachedViewById(R.id.tvTouchLight), 0L, 1, null);
    }

    public final void showScanGuide() {
        Context context = getContext();
        // A new ScanGuide is built on each call, so repeated calls create separate guides.
        new ScanGuide(context).show();
    }

    // 0 hides the light toggle; 1 and any other state choose its text and icon.
    public final void updateTouchLight(int state) {
        if (state == 0) {
            ViewUtils2.hide((TextView) _$_findCachedViewById(R.id.tvTouchLight));
        } else {
            Context context = getContext();
            Resources resources = context.getResources();
            // The toggle is shown again here because an earlier state 0 may have hidden it.
            ViewUtils2.show((TextView) _$_findCachedViewById(R.id.tvTouchLight));
            // Text and icon are paired crosswise: state 1 shows the light-open text with the
            // light-close icon, and any other nonzero state, for example 2, shows the light-close
            // text with the light-open icon.
            if (state == 1) {
                TextView tvTouchLight = (TextView) _$_findCachedViewById(R.id.tvTouchLight);
                tvTouchLight.setText(resources.getString(R.string.matrix_qr_touch_light_open));
                ((TextView) _$_findCachedViewById(R.id.tvTouchLight)).
                        setCompoundDrawablesWithIntrinsicBounds(
                                null, resources.getDrawable(R.drawable.matrix_redscanner_ic_light_close),
                                null, null);
            } else {
                TextView tvTouchLight = (TextView) _$_findCachedViewById(R.id.tvTouchLight);
                tvTouchLight.setText(resources.getString(R.string.matrix_qr_touch_light_close));
                ((TextView) _$_findCachedViewById(R.id.tvTouchLight)).setCompoundDrawablesWithIntrinsicBounds(
                        null, resources.getDrawable(R.drawable.matrix_redscanner_ic_light_open), null, null);
            }
        }
    }

    public final void setAutoIdHintVisible(boolean visible) {
        if (visible) {
            ViewUtils2.show((TextView) _$_findCachedViewById(R.id.tvAutoIdHint));
        } else {
            ViewUtils2.makeInvisible((TextView) _$_findCachedViewById(R.id.tvAutoIdHint));
        }
    }

    public final void setCaptureCropViewEnable(boolean enable) {
        Context context = getContext();
        Resources resources = context.getResources();
        RelativeLayout rlCaptureCrop = (RelativeLayout) _$_findCachedViewById(R.id.rlCaptureCrop);
        Drawable drawable;
        // true selects the normal scanner border and false the gray one, and the chosen drawable
        // replaces the crop frame's whole background.
        if (enable) {
            drawable = resources.getDrawable(R.drawable.matrix_redscanner_ic_scanner_border);
        } else {
            drawable = resources.getDrawable(R.drawable.matrix_redscanner_ic_scanner_gray_border);
        }
        rlCaptureCrop.setBackgroundDrawable(drawable);
    }


    public final void showUnavailableHint(SpannableString text) {
        TextView tvUnavailableHint = (TextView) _$_findCachedViewById(R.id.tvUnavailableHint);
        tvUnavailableHint.setText(text);
        TextView tvUnavailableHint2 = (TextView) _$_findCachedViewById(R.id.tvUnavailableHint);
        // LinkMovementMethod makes any clickable spans in the text respond to taps.
        tvUnavailableHint2.setMovementMethod(LinkMovementMethod.getInstance());
        TextView tvUnavailableHint3 = (TextView) _$_findCachedViewById(R.id.tvUnavailableHint);
        Resources resources = getResources();
        // With a transparent highlight color, a pressed link does not paint a colored background
        // behind its text.
        tvUnavailableHint3.
                setHighlightColor(resources.getColor(android.R.color.transparent));
        ViewUtils2.show((TextView) _$_findCachedViewById(R.id.tvUnavailableHint));
    }

    public final void showPlainUnavailableHint(SpannableString text) {
        TextView tvUnavailableHint = (TextView) _$_findCachedViewById(R.id.tvUnavailableHint);
        tvUnavailableHint.setText(text);
        TextView tvUnavailableHint2 = (TextView) _$_findCachedViewById(R.id.tvUnavailableHint);
        // Clearing the movement method stops link handling left over from showUnavailableHint, so
        // the spans in this text are not tappable.
        tvUnavailableHint2.setMovementMethod(null);
        ViewUtils2.show((TextView) _$_findCachedViewById(R.id.tvUnavailableHint));
    }

    public final void onCameraReady() {
        ViewUtils2.hide((TextView) _$_findCachedViewById(R.id.tvUnavailableHint));
        // The enabled border undoes the gray border set by setCaptureCropViewEnable(false).
        setCaptureCropViewEnable(true);
    }

    public final void stopScanLine() {
        ((ImageView) _$_findCachedViewById(R.id.ivScanLine)).clearAnimation();
        ViewUtils2.makeInvisible((ImageView) _$_findCachedViewById(R.id.ivScanLine));
    }

    public final void startScanLineAnimation(Animation animation) {
        // The line is shown first. clearAnimation then drops any current animation, so the new one
        // always starts from its beginning.
        ViewUtils2.show((ImageView) _$_findCachedViewById(R.id.ivScanLine));
        ((ImageView) _$_findCachedViewById(R.id.ivScanLine)).clearAnimation();
        ((ImageView) _$_findCachedViewById(R.id.ivScanLine)).startAnimation(animation);
    }

    /**
     * The getters return the same cached view objects that the methods above change.
     */
    public final RelativeLayout getRlCaptureCrop() {
        return (RelativeLayout) _$_findCachedViewById(R.id.rlCaptureCrop);
    }

    public final ImageView getIvScanLine() {
        return (ImageView) _$_findCachedViewById(R.id.ivScanLine);
    }

    public final ResizableSurfaceView getSvCapturePreview() {
        return (ResizableSurfaceView) _$_findCachedViewById(R.id.svCapturePreview);
    }

    /**
     * Two preview views exist: a ResizableSurfaceView and a TextureView under a separate id, and
     * each has its own getter.
     */
    public final TextureView getSvCapturePreViewV2() {
        return (TextureView) _$_findCachedViewById(R.id.svCapturePreviewV2);
    }

    public final ConstraintLayout getRlCaptureContainer() {
        return (ConstraintLayout) _$_findCachedViewById(R.id.rlCaptureContainer);
    }

    public QrCodeScannerView(Context context) {
        this(context, null, 0);
    }

    public QrCodeScannerView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public QrCodeScannerView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
    }

    public HashMap _$_findViewCache;


    /**
     * This works like the result view's cache: the map is built lazily, each id is found once, and
     * a null lookup is retried on later calls.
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
