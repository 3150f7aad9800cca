/*
 * Builds the QR result page by inflating the result layout and creating a new controller. It then
 * assembles the injection component from the parent dependency and a ResultModule, which supplies
 * the hosting activity and a presenter bound to the inflated view. The returned ResultPage holds
 * the view, controller and component together.
 */
package app.qrcode.result

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorvodex.foundation.framework.v2.XhsActivity
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.redscanner.result.QrCodeResultView
import dagger.Provides
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter

class QrCodeResultBuilder(
    dependency: ResultDependency
) : BaseBuilder2<QrCodeResultView, ResultPage, QrCodeResultBuilder.ResultDependency>(dependency) {

    fun build(parentViewGroup: ViewGroup, activity: XhsActivity): ResultPage {
        val view = createView(parentViewGroup)
        val controller = QrCodeResultController()
        // A new component is built on every call, so each page gets its own module instance and
        // its own presenter over that page's view.
        val component = ResultComponentImpl.builder().apply {
            setComponent(this@QrCodeResultBuilder.dependency)
            setModule(ResultModule(view, controller, activity))
        }.build()
        return ResultPage(view, controller, component)
    }

    interface ResultComponent : BaseComponent<QrCodeResultController>

    interface ResultDependency

    class ResultModule(view: QrCodeResultView,
                       controller: QrCodeResultController,
                       private val activity: XhsActivity) : BasePresenter<QrCodeResultView, QrCodeResultController>(view, controller) {
        @Provides
        fun activity() = activity

        @Provides
        fun presenter() = ResultPresenter(view)
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): QrCodeResultView {
        // Passing false returns the view without attaching it to the parent. The cast throws if
        // the layout root is not a QrCodeResultView.
        return inflater.inflate(R.layout.matrix_activity_qr_code_result_v2, parentViewGroup, false) as QrCodeResultView
    }

}
