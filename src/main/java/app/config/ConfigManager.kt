package app.config

import config.entities.ConfigBean

/**
 * Holds the app's configuration ([ConfigBean]) and the clocks that go with it. Nothing in the app fetches a
 * configuration, so it keeps the entity's starting values, and the server's time is taken from the app's clock.
 */
object ConfigManager {
    private val config = ConfigBean()

    @JvmStatic
    fun getConfig(): ConfigBean = config

    /** The version of the configuration held. */
    @JvmStatic
    fun getVersion(): Int = config.version

    /** The app's clock now, in epoch milliseconds. */
    @JvmStatic
    fun getAppTime(): Long = System.currentTimeMillis()

    /** The server's clock now, in epoch milliseconds. */
    @JvmStatic
    fun getServerTime(): Long = getAppTime()
}
