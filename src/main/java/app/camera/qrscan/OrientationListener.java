/*
 * Feeds device tilt into OrientationManager. Each sensor reading becomes a rotation value, which
 * is stored when it changes and may trigger the registered reverse callback.
 */
package app.camera.qrscan;

import android.app.Activity;
import android.content.Context;
import android.view.OrientationEventListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OrientationListener extends OrientationEventListener {
    public OrientationListener(Activity activity, Context context) {
        super(context);
    }

    public void onOrientationChanged(int orientation) {
        // -1 marks an unknown orientation and is ignored.
        if (orientation != -1) {
            int newRotation = OrientationManager.instance.computeRotation(orientation);
            if (newRotation != OrientationManager.rotation) {
                OrientationManager.rotation = newRotation;
                int adjusted = OrientationManager.rotation + CameraConfigManager.orientationOffset;
                // The callback fires only when the new rotation plus
                // CameraConfigManager.orientationOffset is 8 or 10 and rotation is allowed. For
                // example, 100 degrees gives 8, which fires with offset 0. A repeated rotation
                // value never fires again.
                if (adjusted == 8 || adjusted == 10) {
                    if (OrientationManager.instance.isRotationAllowed() && OrientationManager.reverseCallback != null) {
                        Function0<Unit> function0 = OrientationManager.reverseCallback;
                        if (function0 != null) {
                            Unit unit = (Unit) function0.invoke();
                        }
                    }
                }
            }
        }
    }
}
