/*
 * The camera permission result drives start-up: a granted answer opens one of two scan paths,
 * ON_RESUME asks for permission again and ON_PAUSE closes the camera, so scanning reopens after
 * each resume. On a device with a full-level back camera, a CameraScanner runs on the second
 * preview view; otherwise the classic path waits for the first preview's surface and opens a
 * LegacyCameraManager with a CaptureHandler. Either path reports a decoded frame to onDecode,
 * which asks QrCodeModel for a jump action and routes on it. The light readings and the torch
 * toggle both set the scan box state.
 */
package app.qrcode.scanner

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.content.Context
import android.os.Bundle
import android.view.SurfaceHolder
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.camera.qrscan.CameraCharacteristicsKt
import app.camera.qrscan.LegacyCameraManager
import app.camera.qrscan.CameraScanner
import app.camera.qrscan.CaptureHandler
import app.framework.BaseController
import app.qrcode.result.QrCodeResultController
import app.qrcode.sensor.CameraPermissionChecker
import app.qrcode.sensor.LightSensorHolder
import app.qrcode.sensor.QrScanTracker
import app.qrcode.sensor.VibratorHelper
import app.widgets.toast.ToastUtils
import com.google.zxing.Result
import com.lorvodex.android.xhscomm.router.Routers
import com.lorvodex.foundation.framework.v2.XhsActivity
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.redscanner.service.QrCodeModel
import com.uber.autodispose.AutoDispose
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import jump.action.JumpAction
import utils.rx.subscribeOnNext

/**
 * The scanner page's controller: asks for the camera, runs the preview (camera2 on a device with a full-level back
 * camera, else the classic camera), shows the torch toggle in the dark, and sends a decoded text to the back end,
 * whose answer opens an in-app page or the result page.
 */
class QrScanFragment : BaseController<ScannerPresenter, QrScanFragment, ScannerPage>(), CaptureHandler.DecodeCallback {

    /**
     * These must be assigned before onAttach; reading one that is still unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity: XhsActivity
    lateinit var lightSensorSubject: PublishSubject<Float>
    lateinit var cameraPermissionCheckerSubject: PublishSubject<Boolean>
    lateinit var lightSensorManager: LightSensorHolder
    lateinit var cameraPermissionChecker: CameraPermissionChecker

    /**
     * Classic-path state: both this field and captureHandler are null whenever that path is
     * closed.
     */
    private var cameraManager: LegacyCameraManager? = null
    private var captureHandler: CaptureHandler? = null
    private var cameraScanner: CameraScanner? = null
    /**
     * The last permission answer; openClassicCamera checks it because surfaceCreated can call it
     * apart from startCamera.
     */
    private var cameraGranted = false
    /**
     * stopCamera resets this, so the first toggle tap after a restart asks for the torch to be on.
     */
    private var torchOn = false

    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            // Asking again on every resume pairs with the stop on pause: after a pause both paths
            // are null, so startCamera's guard lets the next granted answer reopen the camera.
            Lifecycle.Event.ON_RESUME -> cameraPermissionChecker.requestCameraPermission(activity)
            Lifecycle.Event.ON_PAUSE -> stopCamera()
            else -> Unit
        }
    }

    private val surfaceCallback = object : SurfaceHolder.Callback {
        // The classic camera opens only once its preview surface exists, and closes when the
        // surface goes away.
        override fun surfaceCreated(holder: SurfaceHolder) = openClassicCamera(holder)
        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) = Unit
        override fun surfaceDestroyed(holder: SurfaceHolder) = stopCamera()
    }

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        QrScanTracker.INSTANCE.trackQrPageView(activity)
        // AutoDispose ties each of these subscriptions to this controller's scope, so none needs
        // disposing by hand.
        presenter.backClicks.`as`(AutoDispose.autoDisposable(this)).subscribeOnNext { activity.finish() }
        presenter.myQrCodeClicks.`as`(AutoDispose.autoDisposable(this)).subscribeOnNext {
            QrScanTracker.INSTANCE.trackQrProfileClick(activity)
        }
        // The toggle flips the torchOn flag; it does not read the device's torch state.
        presenter.touchLightClicks.`as`(AutoDispose.autoDisposable(this)).subscribeOnNext { switchTorch(!torchOn) }
        cameraPermissionCheckerSubject.`as`(AutoDispose.autoDisposable(this)).subscribeOnNext { granted ->
            cameraGranted = granted
            // cameraGranted is set first, so openClassicCamera, reached through startCamera, sees
            // the new answer.
            if (granted) startCamera() else presenter.showPermissionDenied()
        }
        // Dark surroundings offer the torch; bright ones hide the toggle unless the torch is on.
        lightSensorSubject.`as`(AutoDispose.autoDisposable(this)).subscribeOnNext { lux ->
            if (!torchOn) {
                // For example, a reading of 4 lux is below DARK_LUX and gives state 1, while 25
                // lux gives 0; while the torch is on, readings are ignored and the state stays 2.
                presenter.setScanBoxState(if (lux < DARK_LUX) 1 else 0)
            }
        }
        activity.lifecycle.addObserver(lifecycleObserver)
    }

    override fun onDetach() {
        // Removing the observer first means no late ON_RESUME can reopen the camera after this
        // teardown.
        activity.lifecycle.removeObserver(lifecycleObserver)
        stopCamera()
        lightSensorManager.unregister()
        super.onDetach()
    }

    private fun startCamera() {
        // A granted answer that arrives while either path is still open changes nothing.
        if (captureHandler != null || cameraScanner != null) {
            return
        }
        presenter.resetView()
        presenter.setAutoIdHintVisible(true)
        presenter.startScanAnimation()
        if (hasFullLevelBackCamera()) {
            presenter.capturePreview.visibility = View.GONE
            applyCropSize()
            cameraScanner = CameraScanner(activity, presenter.capturePreviewV2, this).also { it.openCamera() }
        } else {
            presenter.capturePreviewV2.visibility = View.GONE
            val holder = presenter.capturePreview.holder
            // Removing before adding keeps the callback registered once, however often startCamera
            // runs.
            holder.removeCallback(surfaceCallback)
            holder.addCallback(surfaceCallback)
            // A surface created before the callback was added raises no surfaceCreated for it, so
            // the camera is opened here directly.
            if (holder.surface?.isValid == true) {
                openClassicCamera(holder)
            }
        }
    }

    private fun openClassicCamera(holder: SurfaceHolder) {
        // Together with startCamera's guard, this keeps a later surfaceCreated from opening a
        // second handler.
        if (!cameraGranted || captureHandler != null) {
            return
        }
        applyCropSize()
        val manager = LegacyCameraManager(activity, presenter.capturePreview)
        try {
            manager.openDriver(holder)
        } catch (e: IOException) {
            // openDriver has released the camera it could not set up; nothing scans.
            return
        }
        manager.setDesiredParameters()
        manager.adjustSurfaceSize()
        // The fields are set only after openDriver succeeds, so a failed open leaves both null and
        // a later start can try again.
        cameraManager = manager
        captureHandler = CaptureHandler(manager, this)
    }

    /** Frames are decoded within the crop frame as laid out on screen. */
    private fun applyCropSize() {
        val crop = presenter.captureCrop
        // These setters are static, so the crop size is shared across instances and the most
        // recent call wins.
        LegacyCameraManager.companion.setCropWidth(crop.width)
        LegacyCameraManager.companion.setCropHeight(crop.height)
        CameraScanner.setPreviewWidth(crop.width)
        CameraScanner.setPreviewHeight(crop.height)
    }

    private fun stopCamera() {
        captureHandler?.quitSync()
        captureHandler = null
        cameraManager = null
        cameraScanner?.closeCamera()
        cameraScanner = null
        torchOn = false
        presenter.stopScanAnimation()
    }

    private fun switchTorch(on: Boolean) {
        val scanner = cameraScanner
        if (scanner != null) {
            // With no request builder, the tap returns before torchOn changes, so the flag never
            // claims a torch that was not set.
            val builder = scanner.getRequestBuilder() ?: return
            val flash = if (on) CaptureRequest.FLASH_MODE_TORCH else CaptureRequest.FLASH_MODE_OFF
            builder.set(CaptureRequest.FLASH_MODE, flash)
            val request = builder.build()
            scanner.callSetCaptureRequest(request)
            // As a repeating request, the new flash mode holds for every later frame until another
            // request replaces it.
            scanner.getCaptureSession()?.setRepeatingRequest(request, null, null)
        } else {
            val manager = cameraManager ?: return
            if (on) manager.turnLightOn() else manager.turnLightOff()
        }
        torchOn = on
        // State 2 while the torch is on; turning it off gives 1, the value for dark surroundings.
        presenter.setScanBoxState(if (on) 2 else 1)
    }

    private fun hasFullLevelBackCamera(): Boolean {
        val manager = activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // A device whose back cameras all fail this check, or that has no back camera, takes the
        // classic path.
        return manager.cameraIdList.any { id ->
            val characteristics = manager.getCameraCharacteristics(id)
            characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK &&
                CameraCharacteristicsKt.isHardwareLevelSupported(characteristics,
                    CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL)
        }
    }

    /** A decoded text: the back end tells what it is, and the page for it opens. */
    override fun onDecode(result: Result) {
        val text = result.text
        VibratorHelper.INSTANCE.vibrate(activity, VIBRATE_MILLIS)
        presenter.stopScanAnimation()
        QrCodeModel.INSTANCE.parseQrCode(text)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({ jump -> open(jump, text) }, { presenter.showNetworkError() })
    }

    private fun open(jump: JumpAction, text: String) {
        QrScanTracker.INSTANCE.trackQrScanResult(activity, jump.contentType, text)
        // When the answer carries no content, the scanned text itself is opened, for example a
        // plain text shown on the result page.
        val content = jump.content ?: text
        when (jump.action) {
            JumpAction.ACTION_INNER_URL -> Routers.build(content).open(activity)
            // Outer links and original text both open the result page, passing 1 and 0
            // respectively as its second argument.
            JumpAction.ACTION_OUTER_URL -> QrCodeResultController.start(activity, 1, content)
            JumpAction.ACTION_ORIGINAL -> QrCodeResultController.start(activity, 0, content)
            else -> {
                // For an action not matched above, the page stays open: decoding restarts and the
                // return skips finish.
                ToastUtils.show(R.string.matrix_qr_scan_no_result)
                captureHandler?.restartPreviewAndDecode()
                presenter.startScanAnimation()
                return
            }
        }
        // Each of the three routed actions closes the scanner.
        activity.finish()
    }

    companion object {
        /**
         * Only readings strictly below this count as dark, so exactly 10 lux hides the toggle.
         */
        private const val DARK_LUX = 10f
        private const val VIBRATE_MILLIS = 200L
    }
}
