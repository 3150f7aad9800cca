/*
 * Holds orientation state for the whole process in static fields: the last rotation value, the
 * sensor listener and a callback. enableOrientationListener stores the callback, then creates the
 * listener if needed and enables it, and the listener keeps rotation updated. disable stops the
 * listener and drops it and the callback, so the next enable builds a fresh listener.
 * isRotationAllowed decides whether getRotation and isReverseLandscape honor the stored rotation.
 */
package app.camera.qrscan;

import android.app.Activity;
import android.app.Application;
import android.view.OrientationEventListener;

import app.config.AspectSwitch;
import app.utils.display.DensityUtils;

import com.lorvodex.utils.XYUtilsCenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class OrientationManager {
    public static int rotation;
    public static OrientationEventListener orientationListener = null;
    public static Function0<Unit> reverseCallback;
    public static final OrientationManager instance = new OrientationManager();

    public final int getRotation() {
        if (isRotationAllowed()) {
            return rotation;
        }
        // When rotation is not allowed, the fixed value 1 is returned whatever the sensor
        // reported.
        return 1;
    }

    // Maps sensor degrees to a screen orientation value
    public final int computeRotation(int degrees) {
        // 0 to 45 and above 315 give 1, 46 to 135 give 8, 136 to 225 give 9, and 226 to 315 give
        // 0; negative input falls through to 1. Example: 200 degrees gives 9.
        if (degrees >= 0 && 45 >= degrees) {
            return 1;
        }
        if (degrees > 315) {
            return 1;
        }
        if (46 <= degrees && 135 >= degrees) {
            return 8;
        }
        if (136 <= degrees && 225 >= degrees) {
            return 9;
        }
        if (226 <= degrees && 315 >= degrees) {
            return 0;
        }
        return 1;
    }

    public final void initListener(Activity activity) {
        orientationListener = new OrientationListener(activity, activity);
    }

    public final void disable() {
        OrientationEventListener orientationEventListener = orientationListener;
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
        orientationListener = null;
        reverseCallback = null;
    }

    public final void enableOrientationListener(Activity activity, Function0<Unit> reverseListener) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(reverseListener, "reverseListener");
        reverseCallback = reverseListener;
        if (orientationListener == null) {
            initListener(activity);
        }
        OrientationEventListener orientationEventListener = orientationListener;
        if (orientationEventListener != null) {
            orientationEventListener.enable();
        }
    }

    public final boolean isRotationAllowed() {
        // With AspectSwitch enabled, rotation is allowed only when the screen is taller than it is
        // wide; otherwise AspectSwitch.isSupported on the application decides.
        if (AspectSwitch.isEnabled()) {
            int screenWidth = DensityUtils.getScreenWidth();
            if (DensityUtils.getScreenHeight() > screenWidth) {
                return true;
            }
            return false;
        }
        Application app = XYUtilsCenter.getApp();
        Intrinsics.checkExpressionValueIsNotNull(app, "XYUtilsCenter.getApp()");
        return AspectSwitch.isSupported(app);
    }

    public final boolean isReverseLandscape() {
        // True when rotation is not allowed or the rotation is 1 or 9; false for any other allowed
        // rotation, such as 8 or 0.
        if (isRotationAllowed() && rotation != 1) {
            return rotation == 9;
        }
        return true;
    }
}
