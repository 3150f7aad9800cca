/*
 * Relays one autofocus result to a Handler. setHandler stores the target handler and message code,
 * and the next onAutoFocus posts that code with the success flag as a Boolean, 1500 ms later, then
 * forgets the handler.
 */
package app.camera.qrscan;

import android.hardware.Camera;
import android.os.Handler;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AutoFocusCallback implements Camera.AutoFocusCallback {
    public Handler handler;
    public int messageWhat;

    static {
        new AutoFocusCallbackCompanion(null);
    }

    public final void setHandler(Handler handler, int messageWhat) {
        this.handler = handler;
        this.messageWhat = messageWhat;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        Intrinsics.checkParameterIsNotNull(camera, "camera");
        Handler handler = this.handler;
        if (handler != null) {
            // The handler is cleared after sending, so each setHandler call yields at most one
            // message, and later callbacks do nothing until setHandler runs again.
            handler.sendMessageDelayed(handler.obtainMessage(this.messageWhat, Boolean.valueOf(success)), 1500);
            this.handler = null;
        }
    }

    public static final class AutoFocusCallbackCompanion {
        public AutoFocusCallbackCompanion() {
        }

        public AutoFocusCallbackCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
