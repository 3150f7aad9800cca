/*
 * Guesses whether the device is rooted or an emulator from build properties, known su file paths
 * and a "which su" lookup. isRooted joins the three root checks with short-circuit or, so the
 * process-spawning check runs only when the two cheaper ones find nothing.
 */
package device.info;

import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class RootDetector {
    public static boolean hasTestKeys() {
        String buildTags = Build.TAGS;
        // test-keys in Build.TAGS marks a build signed with the public test keys rather than
        // release keys.
        if (buildTags != null && buildTags.contains("test-keys")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean hasSuBinaryFile() {
        String[] paths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
        String[] candidates = paths;
        int count = paths.length;

        for(int index = 0; index < count; ++index) {
            String path = candidates[index];
            // Returns at the first of the ten paths that exists.
            if ((new File(path)).exists()) {
                return true;
            }
        }

        return false;
    }

    public static boolean hasSuCommand() {
        Process process = null;
        try {
            String[] cmd = {"/system/xbin/which", "su"};
            process = Runtime.getRuntime().exec(cmd);
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = in.readLine();
            // Any output line means which found su; no output or any thrown error returns false.
            if (line != null) {
                return true;
            } else {
                return false;
            }
        } catch (Throwable e) {
            return false;
        } finally {
            if (process != null) {
                // The child process is destroyed on every path, including the early returns.
                process.destroy();
            }
        }
    }

    public static boolean isRooted() {
        return hasTestKeys() || hasSuBinaryFile() || hasSuCommand();
    }

    // Heuristics based on build properties reported by common emulators.
    public static boolean isEmulator() {
        // && binds tighter than ||, so brand and device must both start with generic for that
        // clause to count.
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown") || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for x86") || Build.MANUFACTURER.contains("Genymotion") || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic") || "google_sdk".equals(Build.PRODUCT);
    }
}
