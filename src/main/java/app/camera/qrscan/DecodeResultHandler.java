/*
 * Filters decode results without touching the camera. The first usable Result goes to the callback
 * once, and later results are ignored until a reset message arrives.
 */
package app.camera.qrscan;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.zxing.Result;

import kotlin.jvm.internal.Intrinsics;

public final class DecodeResultHandler extends Handler {
    public final CaptureHandler.DecodeCallback callback;
    public DecodeState state = DecodeState.PREVIEW;

    public DecodeResultHandler(CaptureHandler.DecodeCallback decodeCallback) {
        this.callback = decodeCallback;
    }

    @Override
    public void handleMessage(Message message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        int what = message.what;
        boolean isEightDigitCode = false;
        if (what == 2) {
            // SUCCESS works as a latch: once a result has been delivered, further message 2
            // results are dropped, so the callback runs once per cycle.
            if (this.state != DecodeState.SUCCESS) {
                Object obj = message.obj;
                if (!(obj instanceof Result)) {
                    obj = null;
                }
                Result result = (Result) obj;
                if (result != null) {
                    String text = result.getText();
                    if (!TextUtils.isEmpty(text)) {
                        // Only text of exactly eight characters, all digits, is skipped, e.g.
                        // "12345678". The state stays unchanged, so the next result is still
                        // considered.
                        if (text.length() == 8 && TextUtils.isDigitsOnly(text)) {
                            isEightDigitCode = true;
                        }
                        // Eight-digit numeric codes are ignored
                        if (!isEightDigitCode) {
                            this.state = DecodeState.SUCCESS;
                            CaptureHandler.DecodeCallback decodeCallback = this.callback;
                            if (decodeCallback != null) {
                                decodeCallback.onDecode(result);
                            }
                        }
                    }
                }
            }
        } else if (what == 3) {
            // Message 3 reopens the latch, so the next result that is not skipped is delivered.
            this.state = DecodeState.PREVIEW;
        }
    }
}
