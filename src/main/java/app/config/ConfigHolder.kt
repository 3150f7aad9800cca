package app.config

import app.matrix.config.FeatureSwitch

/** Hands out the one [ConfigStore] of the remote experiment values, under the names its callers use. */
object ConfigHolder {
    private val store = ConfigStore(FeatureSwitch.STORE_NAME)

    @JvmStatic
    fun getConfig(): ConfigStore = store

    @JvmStatic
    fun config(): ConfigStore = store

    @JvmStatic
    fun getStore(): ConfigStore = store

    @JvmStatic
    fun getReader(): ConfigStore = store

    @JvmStatic
    fun reader(): ConfigStore = store

    @JvmStatic
    fun getConfigStore(): ConfigStore = store
}
