package lib.core.module.common.config

import app.matrix.config.FeatureSwitch
import app.storage.KeyValueStore

/**
 * The experiments the trend tab reads, from the same switch store as FeatureSwitch: whether the
 * trend tab is on, and which style of first-use tip it shows (0 when never set).
 */
object ExperimentConfig {
    private fun store() = KeyValueStore.getStore(FeatureSwitch.STORE_NAME)

    @JvmStatic
    fun isTrendEnabled(): Boolean = store().getBoolean("trend", false)

    @JvmStatic
    fun getTipGuideStyle(): Int = store().getInt("tip_guide_style", 0)
}
