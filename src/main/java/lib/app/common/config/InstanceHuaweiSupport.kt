package lib.app.common.config

import app.matrix.config.FeatureSwitch
import app.storage.KeyValueStore

/**
 * Experiment switches of the sign-up screens, kept in the "feature_switch" store with the others; a switch that
 * was never written is off.
 */
object InstanceHuaweiSupport {

    /** Whether the interest half window opens as its linker-built screen (HalfWindowActivityV2). */
    @JvmStatic
    fun isHalfWindowV2Enabled() = KeyValueStore.getStore(FeatureSwitch.STORE_NAME).getBoolean("half_window_v2", false)
}
