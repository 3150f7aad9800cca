package app.net.util;

import android.os.Build;
import android.telephony.SignalStrength;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Signal strength util
 *
 */
public final class SignalStrengthUtil {

    public static Method getLevelMethod;
    /**
     * Stays 5 when the field is missing, and is reset to 5 when the field exists but cannot be
     * read.
     */
    public static int numSignalStrengthBins = 5;
    public static final SignalStrengthUtil INSTANCE;

    static {
        INSTANCE = new SignalStrengthUtil();
        // Below API M this leaves getLevelMethod null if lookup fails. From M on it is never set,
        // because the public getLevel is called directly.
        INSTANCE.loadGetLevelMethod();
        INSTANCE.loadNumSignalStrengthBins();
    }

    /**
     * Get the signal power level.
     *
     * @param signalStrength  [SignalStrength]
     * @param fallbackSignalLevel  When getting a security verification exception,
     * the power level value used
     * @return signalLevel  power level
     */
    public final int getSignalLevel(SignalStrength signalStrength, int fallbackSignalLevel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // Only SecurityException is turned into the fallback; other exceptions reach the
                // caller.
                return signalStrength.getLevel();
            } catch (SecurityException error) {
                return fallbackSignalLevel;
            }
        }
        Method getLevelMethod = SignalStrengthUtil.getLevelMethod;
        if (getLevelMethod != null) {
            Integer signalLevel;
            try {
                Object level = getLevelMethod != null ? getLevelMethod.invoke(signalStrength) : null;
                // A non-Integer result is treated as missing, so the fallback is returned.
                if (!(level instanceof Integer)) {
                    level = null;
                }
                signalLevel = ((Integer) level);
            } catch (Exception exception) {
                return fallbackSignalLevel;
            }

            if (signalLevel != null) {
                fallbackSignalLevel = signalLevel;
            }
        }

        return fallbackSignalLevel;
    }

    /**
     * Read the number of signal strength bins from SignalStrength, if available.
     */
    public final void loadNumSignalStrengthBins() {
        Field numSignalStrengthBinsField = null;
        try {
            // getField sees only public fields, inherited ones included. When the field is absent
            // the current count is kept.
            numSignalStrengthBinsField = SignalStrength.class.getField("NUM_SIGNAL_STRENGTH_BINS");
        } catch (Exception error) {
        }

        if (numSignalStrengthBinsField != null) {
            numSignalStrengthBinsField.setAccessible(true);

            int bins;
            try {
                bins = numSignalStrengthBinsField.getInt((Object) null);
            } catch (Exception error) {
                bins = 5;
            }
            numSignalStrengthBins = bins;
        }
    }

    /**
     * Get the number of signal strength.
     *
     * @return numSignalStrengthBins
     */
    public final int getNumSignalStrengthBins() {
        return numSignalStrengthBins;
    }

    /**
     * Get the reflection of the method to get the signal power level.
     */
    public final void loadGetLevelMethod() {
        // From API M getLevel is public and called directly, so the reflective lookup is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                getLevelMethod = SignalStrength.class.getDeclaredMethod("getLevel");
            } catch (Exception error) {
            }
        }
    }
}
