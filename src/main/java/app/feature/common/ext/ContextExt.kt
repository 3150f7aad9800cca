package app.feature.common.ext

import android.content.Context

/** Runs [block] on this context; callers reach it as `context?.runWithContext { ... }`. */
fun Context.runWithContext(block: Context.() -> Unit) {
    block()
}
