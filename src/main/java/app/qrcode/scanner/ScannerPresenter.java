/*
 * Presenter for the QR scanner view. It passes through the view's touch-light, back and my-QR-code
 * click streams, exposes the capture container, crop box and two preview views, runs a looping
 * scan-line animation, and shows two unavailable states as styled text. showPermissionDenied and
 * showNetworkError both disable the crop view, but only the permission path also stops and hides
 * the scan line and adds a tappable part that calls showScanGuide.
 */
package app.qrcode.scanner;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.TextureView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.BasePresenter2;
import app.utils.display.DensityUtils;
import app.utils.view.ViewUtils2;

import com.lorvodex.matrix.v2.redscanner.scanner.QrCodeScannerView;
import com.lorvodex.matrix.v2.redscanner.ui.ResizableSurfaceView;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ScannerPresenter extends BasePresenter2<QrCodeScannerView> {

    /**
     * Null until startScanAnimation builds it, and set back to null by stopScanAnimation, so a
     * later start builds a fresh animation.
     */
    public Animation scanLineAnimation;

    public ScannerPresenter(QrCodeScannerView view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
    }

    public final Observable<Unit> getTouchLightClicks() {
        return getView().touchLightClicks();
    }

    public final Observable<Unit> getBackClicks() {
        return getView().backClicks();
    }

    public final Observable<Unit> getMyQrCodeClicks() {
        return getView().myQrCodeClicks();
    }

    /**
     * The int is forwarded unchanged to updateTouchLight, and the view decides what each value
     * means.
     */
    public final void setScanBoxState(int state) {
        getView().updateTouchLight(state);
    }

    public final void setAutoIdHintVisible(boolean isShow) {
        getView().setAutoIdHintVisible(isShow);
    }

    public final ConstraintLayout getCaptureContainer() {
        return getView().getRlCaptureContainer();
    }

    public final RelativeLayout getCaptureCrop() {
        return getView().getRlCaptureCrop();
    }

    public final ResizableSurfaceView getCapturePreview() {
        return getView().getSvCapturePreview();
    }

    /**
     * Two preview surfaces are exposed, a ResizableSurfaceView and a TextureView, and the caller
     * picks which one to use.
     */
    public final TextureView getCapturePreviewV2() {
        return getView().getSvCapturePreViewV2();
    }

    public final void startScanAnimation() {
        if (scanLineAnimation == null) {
            // Coordinate type 2 is Animation.RELATIVE_TO_PARENT, so X stays at 0 and Y moves from
            // 0 to the full parent height, sweeping the line from top to bottom.
            scanLineAnimation = new TranslateAnimation(2, 0.0f, 2, 0.0f, 2, 0.0f, 2, 1.0f);
            Animation animation1 = scanLineAnimation;
            if (animation1 != null) {
                // -1 is Animation.INFINITE and repeat mode 1 is Animation.RESTART, so each 1500 ms
                // pass jumps back to the top and repeats until it is cancelled.
                animation1.setRepeatCount(-1);
            }
            Animation animation2 = scanLineAnimation;
            if (animation2 != null) {
                animation2.setRepeatMode(1);
            }
            Animation animation3 = scanLineAnimation;
            if (animation3 != null) {
                animation3.setInterpolator(new LinearInterpolator());
            }
            Animation animation4 = scanLineAnimation;
            if (animation4 != null) {
                animation4.setDuration(1500);
            }
        }
        // Runs on every call, reusing the cached Animation when one already exists.
        getView().startScanLineAnimation(scanLineAnimation);
    }

    public final void stopScanAnimation() {
        // The view stops the line first, then the animation is cancelled and dropped. Calling stop
        // with no animation built only tells the view.
        getView().stopScanLine();
        Animation animation = scanLineAnimation;
        if (animation != null) {
            if (animation != null) {
                animation.cancel();
            }
            scanLineAnimation = null;
        }
    }

    public final void showPermissionDenied() {
        Context context = getView().getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
        Resources resources = context.getResources();
        String permissionDeniedString = resources.getString(com.lorvodex.matrix.R.string.matrix_qr_camera_permission_not_open);
        Intrinsics.checkExpressionValueIsNotNull(permissionDeniedString, "resources.getString(R.st\u2026mera_permission_not_open)");
        String openSettingsString = resources.getString(com.lorvodex.matrix.R.string.matrix_qr_go_to_open);
        Intrinsics.checkExpressionValueIsNotNull(openSettingsString, "resources.getString(R.string.matrix_qr_go_to_open)");
        // Example: if the denied text has 20 chars, the newline sits at index 20. The spans on
        // [0,20) make the first line white at 16dp, and the spans on [20,end) make the newline and
        // second line blue at 13dp and clickable.
        SpannableString sp = new SpannableString(permissionDeniedString + "\n" + openSettingsString);
        sp.setSpan(new ForegroundColorSpan(resources.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorWhite)), 0, permissionDeniedString.length(), 33);
        sp.setSpan(new ForegroundColorSpan(resources.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorNaviBlue)), permissionDeniedString.length(), sp.length(), 33);
        sp.setSpan(new AbsoluteSizeSpan(DensityUtils.dpToPx(16.0f)), 0, permissionDeniedString.length(), 33);
        sp.setSpan(new AbsoluteSizeSpan(DensityUtils.dpToPx(13.0f)), permissionDeniedString.length(), sp.length(), 33);
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intrinsics.checkParameterIsNotNull(widget, "widget");
                ScannerPresenter.this.getView().showScanGuide();
            }

            // Overriding without calling super keeps ClickableSpan from applying its default link
            // colour and underline to this text.
            @Override
            public void updateDrawState(TextPaint ds) {
                Intrinsics.checkParameterIsNotNull(ds, "ds");
            }
        }, permissionDeniedString.length(), sp.length(), 33);
        // After the hint is shown, the scan line is stopped and hidden and the crop view is
        // disabled, so no scanning cue stays behind the message.
        getView().showUnavailableHint(sp);
        stopScanAnimation();
        ViewUtils2.hide(getView().getIvScanLine());
        getView().setCaptureCropViewEnable(false);
    }

    public final void showNetworkError() {
        Context context = getView().getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
        Resources resources = context.getResources();
        String networkCanNotUseString = resources.getString(com.lorvodex.matrix.R.string.matrix_qr_net_work_can_not_use);
        Intrinsics.checkExpressionValueIsNotNull(networkCanNotUseString, "resources.getString(R.st\u2026_qr_net_work_can_not_use)");
        String checkNetworkString = resources.getString(com.lorvodex.matrix.R.string.matrix_qr_check_out_net);
        Intrinsics.checkExpressionValueIsNotNull(checkNetworkString, "resources.getString(R.st\u2026.matrix_qr_check_out_net)");
        SpannableString sp = new SpannableString(networkCanNotUseString + "\n" + checkNetworkString);
        // Here the whole text is white with no clickable part. Unlike the permission path, this
        // method does not touch the scan-line animation and only disables the crop view.
        sp.setSpan(new ForegroundColorSpan(resources.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorWhite)), 0, sp.length(), 33);
        sp.setSpan(new AbsoluteSizeSpan(DensityUtils.dpToPx(16.0f)), 0, networkCanNotUseString.length(), 33);
        sp.setSpan(new AbsoluteSizeSpan(DensityUtils.dpToPx(13.0f)), networkCanNotUseString.length(), sp.length(), 33);
        getView().showPlainUnavailableHint(sp);
        getView().setCaptureCropViewEnable(false);
    }

    /**
     * Only tells the view through onCameraReady that the camera is ready. This method makes no
     * other calls, such as restarting the scan animation.
     */
    public final void resetView() {
        getView().onCameraReady();
    }
}
