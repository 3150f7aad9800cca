package app.platform.check

import android.content.Context

/**
 * Checks whether the running app is a repackaged copy, that is, runs under another package name than the one it was
 * built for. A repackaged copy is not offered mini-program entries.
 */
object PackageChecker {
    private const val BUILT_PACKAGE = "com.lorvodex.matrix"

    @JvmStatic
    fun check(context: Context): Boolean = context.packageName != BUILT_PACKAGE
}
