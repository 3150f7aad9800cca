/*
 * Provides one shared object for checking the overlay ("draw over other apps") permission and for
 * opening the screen that grants it. Below API 23 it picks a ROM-specific helper through
 * RomChecker, testing in the order D, C, B, A, E. At API 23 and above it uses the platform's
 * overlay settings and canDrawOverlays through reflection. ROM C always uses its own helper,
 * whatever the API level. Checks that find no deciding source report true.
 */
package app.tracker.display

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import app.device.FloatWindowUtils
import app.device.RomChecker
import app.device.RomPermissionA
import app.device.RomPermissionB
import app.device.RomPermissionC
import app.device.RomPermissionD

class OverlayPermission private constructor() {

    companion object {
        fun getInstance(): OverlayPermission {
            return SingletonHolder.instance
        }

        @JvmStatic
        @Throws(NoSuchFieldException::class, IllegalAccessException::class)
        fun openSettings(context: Context) {
            // If the field lookup fails, NoSuchFieldException or IllegalAccessException reaches
            // the caller; requestOverlayModern() catches it.
            val fieldName = "ACTION_MANAGE_OVERLAY_PERMISSION"
            val field = Settings::class.java.getDeclaredField(fieldName)
            val action = field.get(null).toString()
            val intent = Intent(action)
            // NEW_TASK lets the activity start from a context that is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The package: URI opens this app's own entry instead of the general list.
            intent.data = Uri.parse("package:" + context.packageName)
            context.startActivity(intent)
        }
    }

    /**
     * The holder object is created on the first getInstance() call, through JVM class
     * initialisation.
     */
    private object SingletonHolder {
        val instance = OverlayPermission()
    }

    /*====================================================Rom A====================================================*/

    fun openLegacySettings(context: Context) {
        RomPermissionA.openSettings(context)
    }

    /*====================================================Rom B====================================================*/

    fun hasRomPermissionB(context: Context): Boolean = RomPermissionB.hasPermission(context)

    fun openRomSettingsB(context: Context) {
        RomPermissionB.openSettings(context)
    }

    /*====================================================Rom C====================================================*/

    fun hasRomPermissionC(context: Context): Boolean = RomPermissionC.hasPermission(context)

    fun openRomSettingsC(context: Context) {
        RomPermissionC.openSettings(context)
    }

    /*====================================================Rom D====================================================*/

    fun hasRomPermissionD(context: Context): Boolean = RomPermissionD.hasPermission(context)

    fun openRomSettingsD(context: Context) {
        RomPermissionD.openSettings(context)
    }

    /*===================================================RomE===================================================*/
    fun openRomSettingsE(context: Context) {
        FloatWindowUtils.openFloatWindowSettings(context)
    }

    fun hasRomPermissionE(context: Context): Boolean = FloatWindowUtils.hasFloatWindowPermission(context)

    fun hasRomPermissionA(context: Context): Boolean = RomPermissionA.hasPermission(context)

    fun requestOverlayPermission(context: Context) {
        // A device that matches several checks gets the first match, and a device that matches
        // none opens no screen at all.
        if (Build.VERSION.SDK_INT < 23) {
            if (RomChecker.isRomD()) {
                openRomSettingsD(context)
            } else if (RomChecker.isRomC()) {
                openRomSettingsC(context)
            } else if (RomChecker.isRomB()) {
                openRomSettingsB(context)
            } else if (RomChecker.isRomA()) {
                openLegacySettings(context)
            } else if (RomChecker.isRomE()) {
                openRomSettingsE(context)
            }
        } else {
            requestOverlayModern(context)
        }
    }

    fun requestOverlayModern(context: Context) {
        // ROM C goes to its own screen at any API level, so openSettings() is never used for it.
        if (RomChecker.isRomC()) {
            openRomSettingsC(context)
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                try {
                    openSettings(context)
                } catch (ex: Exception) {
                    // The stack trace string is built and then dropped, so a failed launch leaves
                    // no visible sign.
                    Log.getStackTraceString(ex)
                }
            }
        }
    }

    fun canDrawOverlaysCompat(context: Context): Boolean {
        if (RomChecker.isRomC()) {
            return hasRomPermissionC(context)
        }
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                // Reflection calls Settings.canDrawOverlays(context) and casts its boxed result to
                // Boolean.
                val method = Settings::class.java.getDeclaredMethod("canDrawOverlays", Context::class.java)
                val hasPermission: Any = method.invoke(null, context)
                val flag: Boolean = hasPermission as Boolean
                return flag
            } catch (ex: Exception) {
                Log.getStackTraceString(ex)
            }
        }
        // Reached below API 23 on devices that are not ROM C, and when reflection fails, e.g. an
        // API 22 device with no ROM match is reported as permitted.
        return true
    }

    fun hasOverlayPermission(context: Context): Boolean {
        // Below API 23, a device with no ROM match falls through to canDrawOverlaysCompat(), which
        // returns true for it.
        if (Build.VERSION.SDK_INT < 23) {
            if (RomChecker.isRomD()) {
                return hasRomPermissionD(context)
            } else if (RomChecker.isRomC()) {
                return hasRomPermissionC(context)
            } else if (RomChecker.isRomB()) {
                return hasRomPermissionB(context)
            } else if (RomChecker.isRomA()) {
                return hasRomPermissionA(context)
            } else if (RomChecker.isRomE()) {
                return hasRomPermissionE(context)
            }
        }
        // From API 23 on, every device is decided here.
        return canDrawOverlaysCompat(context)
    }
}
