package app.config

import android.content.Context
import app.matrix.config.FeatureSwitch
import app.storage.KeyValueStore

/**
 * Whether videos fill tall screens instead of keeping their own aspect: on when the "aspect_fill" experiment switch
 * is on. Tall screens are those at least twice as long as they are wide.
 */
object AspectSwitch {
    @JvmStatic
    fun isEnabled(): Boolean = KeyValueStore.getStore(FeatureSwitch.STORE_NAME).getBoolean("aspect_fill", false)

    @JvmStatic
    fun isSupported(context: Context): Boolean {
        val metrics = context.resources.displayMetrics
        return maxOf(metrics.widthPixels, metrics.heightPixels) >= 2 * minOf(metrics.widthPixels, metrics.heightPixels)
    }
}
