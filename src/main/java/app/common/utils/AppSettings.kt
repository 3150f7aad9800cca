package app.common.utils

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import app.core.common.permission.PermissionResult
import com.lorvodex.utils.core.PermissionUtils

/**
 * Asks for the runtime permissions a feature needs and leads the user to the app's system settings when they were
 * refused for good. A request names its feature by type; the type decides which permissions are asked for.
 */
object AppSettings {
    const val TYPE_DOWNLOAD = 2
    const val TYPE_AVATAR = 3
    const val TYPE_SAVE_VIDEO = 8
    const val TYPE_SCREENSHOT = 10
    const val TYPE_SAVE_IMAGE = 11

    /** The permissions a feature of the given type needs: the camera and storage for an avatar, else storage. */
    @JvmStatic
    fun permissionsOf(type: Int): List<String> = when (type) {
        TYPE_AVATAR -> listOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        TYPE_SCREENSHOT -> listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        else -> listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Asks for the permissions of [type]; [onResult] hears whether all are held. On a refusal, [onDeniedForever]
     * (when given) hears whether the system will no longer ask (the user chose "don't ask again").
     */
    @JvmStatic
    @JvmOverloads
    fun requestPermission(
        activity: Activity,
        type: Int,
        onResult: (Boolean) -> Unit,
        onDeniedForever: ((Boolean) -> Unit)? = null
    ) {
        val permissions = permissionsOf(type)
        PermissionUtils.requestPermissions(activity, permissions.toTypedArray(), {
            onResult(true)
        }, {
            onResult(false)
            onDeniedForever?.invoke(permissions.none { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) })
        })
    }

    /** Asks for the given permissions on behalf of the feature [type]; [callback] gets the result. */
    @JvmStatic
    fun requestPermissions(activity: Activity, permissions: List<String>, type: Int, callback: (PermissionResult) -> Unit) {
        PermissionUtils.requestPermissions(activity, permissions.toTypedArray(), {
            callback(PermissionResult(permissions, true))
        }, {
            callback(PermissionResult(permissions, false))
        })
    }

    /** A dialog whose positive button opens this app's page in the system settings, where permissions are given. */
    @JvmStatic
    fun showGoToSettingsDialog(activity: Activity, title: String, message: String, positive: String, negative: String) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positive) { dialog, _ ->
                dialog.dismiss()
                activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.packageName, null)))
            }
            .setNegativeButton(negative) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
