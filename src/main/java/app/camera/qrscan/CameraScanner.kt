/*
 * Runs a Camera2 preview of the back camera on a TextureView and passes each frame's YUV bytes to
 * a barcode decoder on a background thread. The constructor starts the decode thread and connects
 * a QrDecodeHandlerV2 to a DecodeResultHandler that wraps the caller's callback. That decode
 * Handler also receives the camera, session and repeating-request callbacks. openCamera picks the
 * camera and preview size, creates the ImageReader and opens the device; onOpened then builds the
 * session, and each frame is copied and posted to the decoder as message 4. closeCamera shuts
 * everything down and finally quits the decode thread's looper.
 */
package app.camera.qrscan

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.media.ImageReader
import android.util.Size
import android.view.Surface
import android.view.TextureView
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.privacy.DeviceApiGuard
import app.utils.async.SchedulerProvider
import com.lorvodex.foundation.framework.v2.XhsActivity

/**
 * callback is used only to build the DecodeResultHandler in init, and textureView receives both
 * the preview frames and the matrix from configureTransform.
 */
class CameraScanner(context: XhsActivity, val textureView: TextureView, val callback: CaptureHandler.DecodeCallback) {

    private val activity: XhsActivity = context
    private val cameraManager: CameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    private var cameraDevice: CameraDevice? = null
    private var captureSession: CameraCaptureSession? = null
    private var captureRequest: CaptureRequest? = null
    private var requestBuilder: CaptureRequest.Builder? = null
    private var cameraId: String? = null
    private var cameraCharacteristics: CameraCharacteristics? = null
    /**
     * Filled by Display.getSize in initPreviewSize, so it stays (0,0) until openCamera has run.
     */
    private val screenSize: Point = Point()
    /**
     * Stays (0,0) until initPreviewSize finds a size. It sizes the ImageReader and the texture
     * buffer, and it drives both the transform and the framing-rect scaling.
     */
    private var previewSize: Size = Size(0, 0)
    private var imageReader: ImageReader? = null
    private var decodeHandler: QrDecodeHandlerV2? = null
    private var captureHandler: DecodeResultHandler? = null

    companion object {
        /**
         * Shared by every instance and -1 until set. getFramingRect uses these as the framing
         * rectangle's size in screen pixels.
         */
        private var previewWidth = -1
        private var previewHeight = -1

        fun setPreviewHeight(height: Int) {
            previewHeight = height
        }

        fun setPreviewWidth(width: Int) {
            previewWidth = width
        }
    }

    /**
     * The decode thread is created only here. closeCamera quits its looper and nulls
     * decodeHandler, and nothing in this class recreates either.
     */
    init {
        val decodeThread = SchedulerProvider.createHandlerThread("QrCodeDecThread").apply { start() }
        captureHandler = DecodeResultHandler(callback)
        captureHandler?.also {
            // The decoder gets this scanner so it can ask getScaledFramingRect for the crop area
            // of each frame.
            decodeHandler = QrDecodeHandlerV2(decodeThread.looper, it, this)
        }
    }

    /**
     * The matrix scales first, then translates, then applies a uniform scale about the view
     * centre. Width and height of previewSize are swapped because the sensor frame is landscape.
     * Example: view 1080x1920 and preview 1280x960 give a translate of (60, 320), a pre-scale of
     * (960/1080, 1280/1920) and a final scale of 1920/1280 = 1.5 around (540, 960).
     */
    fun configureTransform(viewWidth: Int, viewHeight: Int) {
        val matrix = Matrix()
        val viewRect = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())

        matrix.preTranslate((viewWidth - previewSize.height).toFloat() / 2f, (viewHeight - previewSize.width).toFloat() / 2f)
        matrix.preScale(previewSize.height.toFloat() / screenSize.x, previewSize.width.toFloat() / screenSize.y)

        val rotateScale = viewHeight.toFloat() / previewSize.width
        matrix.postScale(rotateScale, rotateScale, viewRect.centerX(), viewRect.centerY())
        textureView.setTransform(matrix)
    }

    fun getCaptureSession(): CameraCaptureSession? = captureSession

    fun setCaptureSession(captureSession: CameraCaptureSession?) {
        this.captureSession = captureSession
    }

    fun setCameraDevice(cameraDevice: CameraDevice?) {
        this.cameraDevice = cameraDevice
    }

    fun callSetCaptureRequest(request: CaptureRequest?) {
        captureRequest = request
    }

    fun getCaptureRequest(): CaptureRequest? {
        return captureRequest
    }

    fun getRequestBuilder(): CaptureRequest.Builder? {
        return requestBuilder
    }

    /**
     * Centres a previewWidth by previewHeight box on the screen. Example: screen 1080x1920 and a
     * 600x600 box give left 240, top 660, so Rect(240, 660, 840, 1260).
     */
    fun getFramingRect(): Rect? {
        try {
            val width = (screenSize.x - previewWidth) / 2
            val height = (screenSize.y - previewHeight) / 2
            return Rect(width, height, width + previewWidth, height + previewHeight)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Converts the screen-space framing rect into preview-pixel coordinates using integer
     * division, which truncates. Example: left 240 with preview width 1280 and screen width 1080
     * gives 240*1280/1080 = 284. In reverse landscape the preview axes are swapped, which matches
     * the decoder's rotated frame where width and height trade places.
     */
    fun getScaledFramingRect(): Rect {
        val result = Rect(getFramingRect())
        val scaleSize = previewSize
        val screenSize = screenSize
        if (OrientationManager.instance.isReverseLandscape()) {
            result.left = result.left * scaleSize.height / screenSize.x
            result.right = result.right * scaleSize.height / screenSize.x
            result.top = result.top * scaleSize.width / screenSize.y
            result.bottom = result.bottom * scaleSize.width / screenSize.y
        } else {
            result.left = result.left * scaleSize.width / screenSize.x
            result.right = result.right * scaleSize.width / screenSize.x
            result.top = result.top * scaleSize.height / screenSize.y
            result.bottom = result.bottom * scaleSize.height / screenSize.y
        }
        return result
    }

    /**
     * 启动 Camera
     */
    fun openCamera() {
        // The loop does not stop at a match, so the last back-facing camera with FULL hardware
        // level wins. If none qualifies, cameraId stays null and no camera is opened.
        cameraManager.cameraIdList.forEach {
            val characteristics = cameraManager.getCameraCharacteristics(it)
            if (CameraCharacteristicsKt.isHardwareLevelSupported(characteristics, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL)) {
                val facing = characteristics.get(CameraCharacteristics.LENS_FACING)
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                    cameraId = it
                    cameraCharacteristics = characteristics
                }
            }
        }

        // Must run before the ImageReader is created, because it sets previewSize.
        initPreviewSize()

        // With maxImages 2 the reader holds at most two frames. Each image must be closed before
        // more frames can be acquired.
        imageReader = ImageReader.newInstance(previewSize.width, previewSize.height, ImageFormat.YUV_420_888, 2)

        cameraId?.also { id ->
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                return
            }
            // Passing decodeHandler makes onOpened, and so createCameraPreviewSession, run on the
            // decode thread.
            DeviceApiGuard.openCamera(cameraManager, id, object : CameraDevice.StateCallback() {
                override fun onOpened(camera: CameraDevice) {
                    setCameraDevice(camera)
                    createCameraPreviewSession()
                }

                // Disconnect and error both go through closeCamera, which also tears down the
                // decode thread.
                override fun onDisconnected(camera: CameraDevice) {
                    setCameraDevice(camera)
                    closeCamera()
                }

                override fun onError(camera: CameraDevice, error: Int) {
                    setCameraDevice(camera)
                    closeCamera()
                }
            }, decodeHandler)
        }

    }

    /**
     * 关闭相机 清楚相关内容
     */
    fun closeCamera() {
        // Result messages still queued are dropped so that no callback fires after shutdown.
        captureHandler?.removeCallbacksAndMessages(null)
        captureHandler = null

        try {
            // Stops the repeating request before the session is closed. Failures are only printed
            // so the rest of the teardown still runs.
            captureSession?.stopRepeating()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        captureSession?.close()
        captureSession = null

        imageReader?.close()
        imageReader = null

        cameraDevice?.close()
        cameraDevice = null

        // Quitting the looper ends the decode thread, and every frame message still pending is
        // discarded.
        decodeHandler?.run {
            removeCallbacksAndMessages(null)
            looper?.quit()
            decodeHandler = null
        }

    }

    /**
     * Given to setRepeatingRequest. Both overrides only delegate to the base class.
     */
    internal inner class SessionCaptureCallback : CameraCaptureSession.CaptureCallback() {
        override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
            super.onCaptureCompleted(session, request, result)
        }

        override fun onCaptureStarted(session: CameraCaptureSession, request: CaptureRequest, timestamp: Long, frameNumber: Long) {
            super.onCaptureStarted(session, request, timestamp, frameNumber)
        }

    }

    /**
     * 预览大小 窗口大小
     */
    private fun initPreviewSize() {
        val size = screenSize
        val manager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Writes the display size into screenSize in place, because size and screenSize are the
        // same Point.
        manager.defaultDisplay.getSize(size)
        // If no size can be selected, previewSize keeps its old value and no transform is set.
        selectPreviewSize(cameraCharacteristics, SurfaceTexture::class.java)?.run {
            previewSize = this
            configureTransform(screenSize.x, screenSize.y)
        }
    }

    /**
     * 创建预览 Session，回调运行在 decodeHandler 所在的子线程
     */
    private fun createCameraPreviewSession() {
        // The method returns silently if the reader, its surface or the view's SurfaceTexture is
        // not ready. In that case no session is ever created.
        val reader = imageReader ?: return
        val readerSurface = reader.surface ?: return

        val surfaceTexture = textureView.surfaceTexture ?: return
        // Makes the preview texture buffer match the camera output size, so the preview and the
        // ImageReader get frames of the same dimensions.
        surfaceTexture.setDefaultBufferSize(previewSize.width, previewSize.height)
        val previewSurface = Surface(surfaceTexture)
        val surfaces = listOf(previewSurface, readerSurface)

        // A single request targets both surfaces, so every frame goes to the screen and to the
        // decoder.
        requestBuilder = cameraDevice?.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
        requestBuilder?.addTarget(previewSurface)
        requestBuilder?.addTarget(readerSurface)
        requestBuilder?.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)

        cameraDevice?.createCaptureSession(surfaces, object : CameraCaptureSession.StateCallback() {
            override fun onConfigureFailed(session: CameraCaptureSession) {
                setCaptureSession(session)
            }

            override fun onConfigured(session: CameraCaptureSession) {
                // An existing session is kept, so a session stored earlier (including one from
                // onConfigureFailed) is not replaced.
                if (getCaptureSession() == null) setCaptureSession(session)

                callSetCaptureRequest(requestBuilder?.build())

                // The request repeats until stopRepeating in closeCamera, and its callbacks arrive
                // on the decode thread.
                getCaptureRequest()?.also { request ->
                    getCaptureSession()?.setRepeatingRequest(request, SessionCaptureCallback(), decodeHandler)
                }
            }
        }, decodeHandler)

        // With a null handler the listener runs on the calling thread's looper. This method is
        // called from onOpened, which runs on the decode thread.
        imageReader?.setOnImageAvailableListener({ imageReaderP ->

            val image = imageReaderP.acquireLatestImage() ?: return@setOnImageAvailableListener

            val width = image.width
            val height = image.height

            try {
                // The Y, U and V plane buffers are copied back to back into one array, each up to
                // its limit. The decoder reads only the first width*height bytes, which are the Y
                // plane.
                val yuvData = ByteArray(image.planes[0].buffer.limit() + image.planes[1].buffer.limit() + image.planes[2].buffer.limit())
                image.planes[0].buffer.get(yuvData, 0, image.planes[0].buffer.limit())
                image.planes[1].buffer.get(yuvData, image.planes[0].buffer.limit(), image.planes[1].buffer.limit())
                image.planes[2].buffer.get(yuvData, image.planes[0].buffer.limit() + image.planes[1].buffer.limit(), image.planes[2].buffer.limit())

                // The image is closed before posting, which frees a reader slot while the decode
                // runs.
                image.close()

                // 4：交给解码线程解码这一帧
                decodeHandler?.obtainMessage(4, width, height, yuvData)?.sendToTarget()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }

        }, null)

    }

    /**
     * Returns the first output size that is exactly 4:3 and at most 1280x960. For example,
     * 1280x960 gives 1.3333334f, which equals 4f/3f. If no size fits, it returns the first listed
     * size, and it returns null when characteristics or the stream map is missing.
     */
    fun selectPreviewSize(characteristics: CameraCharacteristics?, className: Class<*>): Size? {
        val configurationMap = characteristics?.run { get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP) }
        val outputsSize = configurationMap?.getOutputSizes(className)
        outputsSize?.forEach { size ->
            val radio = size.width.toFloat() / size.height
            if (radio == 4f / 3f && size.height <= 960 && size.width <= 1280) {
                return size
            }
        }
        return outputsSize?.get(0)
    }

}
