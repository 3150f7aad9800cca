/*
 * Decides whether a camera2 device's reported hardware level meets a required level, using a fixed
 * ranking of levels.
 */
package app.camera.qrscan;

import android.hardware.camera2.CameraCharacteristics;

import kotlin.jvm.internal.Intrinsics;

public final class CameraCharacteristicsKt {
    public static final boolean isHardwareLevelSupported(CameraCharacteristics cameraCharacteristics, int requiredLevel) {
        Intrinsics.checkParameterIsNotNull(cameraCharacteristics, "$this$isHardwareLevelSupported");
        // Hardware levels ordered from least to most capable
        int[] sortedLevels = {2, 0, 1, 3};
        Integer deviceLevel = (Integer) cameraCharacteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        if (deviceLevel != null && requiredLevel == deviceLevel.intValue()) {
            return true;
        }
        // Whichever level comes first in the ranking decides. With device 1 and required 0, the
        // loop reaches 0 first and returns true; with device 0 and required 1, it meets the device
        // level first and returns false. With no reported level, any ranked required level passes.
        for (int level : sortedLevels) {
            if (requiredLevel == level) {
                return true;
            }
            if (deviceLevel != null && deviceLevel.intValue() == level) {
                return false;
            }
        }
        return false;
    }
}
