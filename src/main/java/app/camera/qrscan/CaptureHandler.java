/*
 * Runs the scan loop on the thread that creates it while frames are decoded on a separate thread.
 * The constructor starts that thread and binds a QrDecodeHandler to it, giving this handler as its
 * reply target. It then posts a task there that starts the preview and requests the first frame
 * and autofocus. Frames go to the decode handler as message 4. Each message arriving here either
 * re-arms autofocus, restarts decoding or ends in the callback, and the state field decides which
 * requests are allowed.
 */
package app.camera.qrscan;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.utils.async.SchedulerProvider;

import com.google.zxing.Result;

import kotlin.jvm.internal.Intrinsics;

public final class CaptureHandler extends Handler {
    public final QrDecodeHandler decodeHandler;
    public DecodeState state;
    public final LegacyCameraManager cameraManager;
    public final DecodeCallback callback;
    /**
     * Set by quitSync and read in handleMessage; once true, every incoming message is ignored.
     */
    private volatile boolean quit;

    public interface DecodeCallback {
        void onDecode(Result result);
    }

    public CaptureHandler(LegacyCameraManager cameraManager, DecodeCallback decodeCallback) {
        Intrinsics.checkParameterIsNotNull(cameraManager, "mCameraManager");
        this.cameraManager = cameraManager;
        this.callback = decodeCallback;
        this.state = DecodeState.DONE;
        HandlerThread decodeThread = SchedulerProvider.createHandlerThread("QrCodeDecThread", 0, 2, null);
        decodeThread.start();
        Looper looper = decodeThread.getLooper();
        Intrinsics.checkExpressionValueIsNotNull(looper, "decodeThread.looper");
        this.decodeHandler = new QrDecodeHandler(looper, this, this.cameraManager);
        // Runs on the decode thread. The state must be SUCCESS first, because
        // restartPreviewAfterDecode does nothing in any other state.
        this.decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                state = DecodeState.SUCCESS;
                cameraManager.startPreview();
                restartPreviewAfterDecode();
            }
        });
    }

    public final void restartPreviewAndDecode() {
        this.state = DecodeState.PREVIEW;
        this.cameraManager.requestPreviewFrame(this.decodeHandler, 4);
    }

    /**
     * quit and DONE are set first, so handleMessage and the autofocus loop stop issuing camera
     * requests while the decode looper, preview and camera shut down; messages still queued to
     * this handler are then discarded.
     */
    public final void quitSync() {
        this.quit = true;
        this.state = DecodeState.DONE;
        this.decodeHandler.getLooper().quit();
        this.cameraManager.stopPreview();
        this.cameraManager.release();
        removeCallbacksAndMessages(null);
    }

    /**
     * Requests the next frame and an autofocus pass, but only out of SUCCESS. Any exception leaves
     * the state DONE, which stops the autofocus loop from re-arming.
     */
    public final void restartPreviewAfterDecode() {
        if (this.state == DecodeState.SUCCESS) {
            try {
                this.state = DecodeState.PREVIEW;
                this.cameraManager.requestPreviewFrame(this.decodeHandler, 4);
                this.cameraManager.requestAutoFocus(this, 0);
            } catch (Exception unused) {
                this.state = DecodeState.DONE;
            }
        }
    }

    @Override
    public void handleMessage(Message message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        if (this.quit) {
            return;
        }
        int what = message.what;
        boolean isEightDigitCode = true;
        // Message 0 is the delayed autofocus reply. It is re-armed only in PREVIEW, which keeps
        // focus cycling about every 1.5 s while scanning.
        if (what == 0) {
            if (this.state == DecodeState.PREVIEW) {
                this.cameraManager.requestAutoFocus(this, 0);
            }
        } else if (what == 1) {
            restartPreviewAfterDecode();
        } else if (what == 2) {
            this.state = DecodeState.SUCCESS;
            Object obj = message.obj;
            if (!(obj instanceof Result)) {
                obj = null;
            }
            Result result = (Result) obj;
            if (result != null) {
                String text = result.getText();
                if (!TextUtils.isEmpty(text)) {
                    // Example: "12345678" is skipped and scanning resumes, while "1234567A" or
                    // "123456789" reaches the callback.
                    if (text.length() != 8 || !TextUtils.isDigitsOnly(text)) {
                        isEightDigitCode = false;
                    }
                    // Eight-digit numeric codes are ignored and scanning continues
                    if (isEightDigitCode) {
                        restartPreviewAndDecode();
                        return;
                    }
                    // A delivered result leaves the state SUCCESS with no new frame requested, so
                    // scanning pauses until message 1 or 3 restarts it.
                    DecodeCallback decodeCallback = this.callback;
                    if (decodeCallback != null) {
                        decodeCallback.onDecode(result);
                        return;
                    }
                }
            }
            // Reached for a missing Result, empty text or no callback; a new frame is requested so
            // scanning does not stall.
            restartPreviewAndDecode();
        } else if (what == 3) {
            restartPreviewAndDecode();
        }
    }
}
