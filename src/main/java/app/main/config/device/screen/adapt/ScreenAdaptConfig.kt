package app.main.config.device.screen.adapt

import app.matrix.config.FeatureSwitch
import app.storage.KeyValueStore

/**
 * Whether pages lay their content under the status bar on screens adapted edge to edge: on when the
 * "screen_adapt" experiment switch is on. A video placed on such a page counts the status bar into the screen's height.
 */
object ScreenAdaptConfig {
    @JvmStatic
    fun isEnabled(): Boolean = KeyValueStore.getStore(FeatureSwitch.STORE_NAME).getBoolean("screen_adapt", false)
}
