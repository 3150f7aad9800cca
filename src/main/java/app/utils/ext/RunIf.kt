package app.utils.ext

/** Runs [block] only when [condition] holds. */
inline fun runIf(condition: Boolean, block: () -> Unit) {
    if (condition) {
        block()
    }
}
