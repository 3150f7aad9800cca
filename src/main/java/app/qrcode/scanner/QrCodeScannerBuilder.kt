/*
 * Builds the QR scanner page. It inflates the scanner layout, creates the QrScanFragment
 * controller and assembles an injection component from the parent dependency and a ScannerModule.
 * The module exposes the activity, a presenter over the view, a permission checker, a light-sensor
 * holder, and fresh Boolean and Float subjects. The component can also inject members into the
 * permission checker and the sensor holder, besides the controller.
 */
package app.qrcode.scanner

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorvodex.foundation.framework.v2.XhsActivity
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.redscanner.scanner.QrCodeScannerView
import app.qrcode.sensor.CameraPermissionChecker
import app.qrcode.sensor.LightSensorHolder
import dagger.Provides
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import io.reactivex.subjects.PublishSubject

class QrCodeScannerBuilder(
    dependency: ScannerDependency
) : BaseBuilder2<QrCodeScannerView, ScannerPage, QrCodeScannerBuilder.ScannerDependency>(dependency) {

    fun build(parentViewGroup: ViewGroup, activity: XhsActivity): ScannerPage {

        val view = createView(parentViewGroup)
        val controller = QrScanFragment()
        val component = ScannerComponentImpl.builder().apply {
            setComponent(this@QrCodeScannerBuilder.dependency)
            setModule(ScannerModule(view, controller, activity))
        }.build()

        return ScannerPage(view, controller, component)
    }

    interface ScannerComponent : BaseComponent<QrScanFragment> {
        fun inject(state: CameraPermissionChecker)
        fun inject(sensor: LightSensorHolder)

    }

    interface ScannerDependency

    class ScannerModule(view: QrCodeScannerView, controller: QrScanFragment, val activity: XhsActivity) : BasePresenter<QrCodeScannerView, QrScanFragment>(view, controller) {

        @Provides
        fun createState(): CameraPermissionChecker {
            return CameraPermissionChecker()
        }

        @Provides
        fun activity() = activity
        @Provides
        fun presenter() = ScannerPresenter(view)

        @Provides
        fun createBoolSubject(): PublishSubject<Boolean> {
            return PublishSubject.create<Boolean>()
        }

        @Provides
        fun createLightSensor(): LightSensorHolder {
            // Constructing the holder registers a light-sensor listener immediately. Each
            // provision therefore adds another registration, which stays active until unregister
            // is called.
            return LightSensorHolder(activity)
        }

        @Provides
        fun createFloatSubject(): PublishSubject<Float> {
            return PublishSubject.create<Float>()
        }

    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): QrCodeScannerView {
        return inflater.inflate(R.layout.matrix_activity_qr_code_scanner_v2, parentViewGroup, false) as QrCodeScannerView
    }
}
