package app.utils.common

import android.content.Context
import android.content.pm.PackageManager

/** The store this build was made for, from the "CHANNEL" meta-data of the manifest; "" when it names none. */
object ChannelUtils {
    @JvmStatic
    fun getChannel(context: Context): String = try {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.get("CHANNEL")?.toString() ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }
}
