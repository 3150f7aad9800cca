/*
 * Decodes barcodes from camera frames on a Looper thread, for use with LegacyCameraManager.
 * Message 4 carries the frame bytes plus width and height in arg1/arg2. decodeFrame rotates the
 * frame in reverse landscape, builds the luminance source through the camera manager and runs a
 * MultiFormatReader limited to a fixed set of formats. Each frame produces exactly one reply to
 * the CaptureHandler: 2 with the result or 3 on failure. Message 5 quits the thread's looper.
 */
package app.camera.qrscan

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.error.ErrorLogger
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.common.HybridBinarizer
import java.util.Hashtable
import java.util.Vector

class QrDecodeHandler(looper: Looper, private val captureHandler: CaptureHandler, private val cameraManager: LegacyCameraManager) : Handler(looper) {

    /**
     * formats starts empty, so the block always runs and fills ten formats: eight 1D formats, then
     * QR_CODE and DATA_MATRIX.
     */
    private val reader = MultiFormatReader().also {
        val hints = Hashtable<DecodeHintType, Any>(2)
        var formats = Vector<BarcodeFormat>()
        if (formats.isEmpty()) {
            val multiFormats = Vector<BarcodeFormat>(5)
            multiFormats.add(BarcodeFormat.UPC_A)
            multiFormats.add(BarcodeFormat.UPC_E)
            multiFormats.add(BarcodeFormat.EAN_13)
            multiFormats.add(BarcodeFormat.EAN_8)
            val oneDFormats = Vector<BarcodeFormat>(multiFormats.size + 4)
            oneDFormats.addAll(multiFormats)
            oneDFormats.add(BarcodeFormat.CODE_39)
            oneDFormats.add(BarcodeFormat.CODE_93)
            oneDFormats.add(BarcodeFormat.CODE_128)
            oneDFormats.add(BarcodeFormat.ITF)
            val qrCodeFormats = Vector<BarcodeFormat>(1)
            qrCodeFormats.add(BarcodeFormat.QR_CODE)
            val dataMatrixFormats = Vector<BarcodeFormat>(1)
            dataMatrixFormats.add(BarcodeFormat.DATA_MATRIX)
            formats = Vector()
            formats.addAll(oneDFormats)
            formats.addAll(qrCodeFormats)
            formats.addAll(dataMatrixFormats)
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats)
        it.setHints(hints)
    }

    private fun decodeFrame(data: ByteArray, width: Int, height: Int) {

        var finalData = data
        var finalWidth = width
        var finalHeight = height

        // Rotates the luminance 90° clockwise: pixel (x, y) moves to row x, column height-1-y of
        // an image height wide. Example: for a 4x2 frame, (0,0) goes to index 1 and (3,1) goes to
        // index 6. Only the first width*height bytes are written, and the rest of rotateData stays
        // zero.
        if (OrientationManager.instance.isReverseLandscape()) {

            val rotateData = ByteArray(finalData.size)

            for (y in 0 until height) {
                for (x in 0 until width) {
                    rotateData[x * height + height - y - 1] = finalData[x + y * width]
                }
            }

            finalData = rotateData
            finalWidth = height
            finalHeight = width
        }

        // Any exception, including the decoder finding no code, is logged and turned into null.
        // The reset in finally clears reader state before the next frame.
        val result = try {
            val source = cameraManager.buildLuminanceSource(finalData, finalWidth, finalHeight)
            reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
        } catch (e: Exception) {
            ErrorLogger.logError(e)
            null
        } finally {
            reader.reset()
        }

        if (result != null) {
            // 2：解码成功，附带结果
            Message.obtain(captureHandler, 2, result).sendToTarget()
        } else {
            // 3：解码失败
            Message.obtain(captureHandler, 3).sendToTarget()
        }
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {

            // 解码一帧
            4 -> {
                decodeFrame(msg.obj as ByteArray, msg.arg1, msg.arg2)
            }

            // 退出解码线程
            5 -> {
                // handleMessage runs on this handler's looper, so this stops the decode thread
                // itself.
                Looper.myLooper()?.quit()
            }

        }
    }
}
