/*
 * Hands one camera preview frame to a Handler. setHandler names the target and message code, and
 * the next frame is sent with the camera resolution's x and y as arg1 and arg2 and the raw bytes
 * as obj.
 */
package app.camera.qrscan;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

import kotlin.jvm.internal.Intrinsics;

public final class CameraPreviewCallback implements Camera.PreviewCallback {
    public Handler handler;
    public int what;
    public final CameraConfigManager configManager;
    public final boolean oneShot;

    public CameraPreviewCallback(CameraConfigManager cameraConfigManager, boolean oneShot) {
        Intrinsics.checkParameterIsNotNull(cameraConfigManager, "configManager");
        this.configManager = cameraConfigManager;
        this.oneShot = oneShot;
    }

    public final void setHandler(Handler handler, int what) {
        this.handler = handler;
        this.what = what;
    }

    public void onPreviewFrame(byte[] data, Camera camera) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(camera, "camera");
        Point cameraResolution = this.configManager.getCameraResolution();
        // In repeating mode the callback unregisters itself on its first frame, so each
        // registration delivers one frame, as in one-shot mode.
        if (!this.oneShot) {
            camera.setPreviewCallback(null);
        }
        if (cameraResolution != null) {
            Handler handler = this.handler;
            if (handler != null) {
                Message message = handler.obtainMessage(this.what, cameraResolution.x, cameraResolution.y, data);
                message.sendToTarget();
            }
        }
        // The handler is dropped after every frame, even when nothing was sent because the
        // resolution was null, so setHandler must run again before another frame is forwarded.
        this.handler = null;
    }
}
