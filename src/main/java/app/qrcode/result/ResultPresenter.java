/*
 * Presenter for the QR result view. showResult and showNoResult each load a heading string from
 * resources and pass it, with the scanned text, to formatResultMessage, which builds a
 * SpannableString in two sizes for the view. getPrimaryClicks and getSecondaryClicks expose the
 * view's back and copy click streams unchanged.
 */
package app.qrcode.result;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import app.framework.BasePresenter2;
import app.utils.display.DensityUtils;

import com.lorvodex.matrix.v2.redscanner.result.QrCodeResultView;

import java.util.Arrays;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class ResultPresenter extends BasePresenter2<QrCodeResultView> {

    public ResultPresenter(QrCodeResultView view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
    }

    /**
     * Joins prefix and content with a blank line and sizes each part on its own. For example,
     * prefix Result (6 chars) and content abc give an 11-char text: 13dp spans [0,6) and 15dp
     * spans [7,11), which covers the second newline as well as abc. A null prefix throws at
     * prefix.length(), while a null content is formatted as the text null.
     */
    public final SpannableString formatResultMessage(String prefix, String content) {
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;

        final Object[] objArr = new Object[2];
        objArr[0] = prefix;
        objArr[1] = content;
        String str = "%1$s\n\n%2$s";
        String format = String.format(str, Arrays.copyOf(objArr, 2));
        Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
        SpannableString sp = new SpannableString(format);

        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of the span does
        // not take on its size.
        sp.setSpan(new AbsoluteSizeSpan(DensityUtils.dpToPx(13.0f)), 0, prefix.length(), 33);

        int contentLength = sp.length();

        sp.setSpan(new AbsoluteSizeSpan(DensityUtils.dpToPx(15.0f)), prefix.length() + 1, contentLength, 33);

        return sp;
    }

    public final Observable<Unit> getPrimaryClicks() {
        return getView().backClicks();
    }

    public final Observable<Unit> getSecondaryClicks() {
        return getView().copyClicks();
    }

    /**
     * The scanned result is shown as the content under the matrix_qr_scan_result heading through
     * showOkResult. showNoResult does the same with the not-found heading and showNotFoundResult.
     */
    public final void showResult(String result) {
        QrCodeResultView view = getView();
        Context context = getView().getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
        String string = context.getResources().getString(com.lorvodex.matrix.R.string.matrix_qr_scan_result);
        Intrinsics.checkExpressionValueIsNotNull(string, "view.context.resources.g\u2026ng.matrix_qr_scan_result)");
        view.showOkResult(formatResultMessage(string, result));
    }

    public final void showNoResult(String result) {
        QrCodeResultView view = getView();
        Context context = getView().getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
        String string = context.getResources().getString(com.lorvodex.matrix.R.string.matrix_qr_scan_no_result);
        Intrinsics.checkExpressionValueIsNotNull(string, "view.context.resources.g\u2026matrix_qr_scan_no_result)");
        view.showNotFoundResult(formatResultMessage(string, result));
    }
}
