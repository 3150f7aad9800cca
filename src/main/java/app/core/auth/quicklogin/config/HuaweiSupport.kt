package app.core.auth.quicklogin.config

import app.matrix.config.FeatureSwitch
import app.storage.KeyValueStore

/**
 * The switches of the carriers' one-tap sign-in (China Mobile, China Unicom, China Telecom) and of Huawei account
 * sign-in, kept with the experiment switches; each is off until the configuration turns it on.
 */
object HuaweiSupport {
    private fun flag(key: String) = KeyValueStore.getStore(FeatureSwitch.STORE_NAME).getBoolean(key, false)

    @JvmStatic
    fun isCmccLoginEnabled(): Boolean = flag("quick_login_cmcc")

    @JvmStatic
    fun isCuccLoginEnabled(): Boolean = flag("quick_login_cucc")

    @JvmStatic
    fun isCtccLoginEnabled(): Boolean = flag("quick_login_ctcc")

    @JvmStatic
    fun isSupported(): Boolean = flag("huawei_account_login")
}
