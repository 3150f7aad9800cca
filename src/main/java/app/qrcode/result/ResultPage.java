/*
 * Binds a QrCodeResultView, its QrCodeResultController and the result component into one
 * BaseLinker. The super constructor runs before the Kotlin null checks, so a null argument reaches
 * BaseLinker before any check can throw.
 */
package app.qrcode.result;

import app.framework.BaseLinker;

import com.lorvodex.matrix.v2.redscanner.result.QrCodeResultView;

import kotlin.jvm.internal.Intrinsics;

public final class ResultPage extends BaseLinker<QrCodeResultView, QrCodeResultController, ResultPage, QrCodeResultBuilder.ResultComponent> {

    public ResultPage(QrCodeResultView view, QrCodeResultController controller, QrCodeResultBuilder.ResultComponent component) {
        super(view, controller, component);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(controller, "controller");
        Intrinsics.checkParameterIsNotNull(component, "component");
    }
}
