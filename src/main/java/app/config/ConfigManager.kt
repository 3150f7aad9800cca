package app.config

import app.core.utils.log.LogUtils
import com.google.gson.JsonObject
import com.lorvodex.net.api.XhsApi
import config.entities.ConfigBean
import io.reactivex.Observable
import retrofit2.http.GET

/**
 * Holds the app's configuration ([ConfigBean]) and the clocks that go with it. The application loads it from the
 * back end at start ([load]), with the experiment values that go to the switch store ([ConfigHolder]); until then,
 * or when the back end can't be reached, it keeps the entity's starting values. The server's time is taken from the
 * app's clock.
 */
object ConfigManager {
    private const val TAG = "ConfigManager"

    /** The back end's configuration requests. */
    interface ConfigService {
        @GET("/api/sns/v1/system_service/config")
        fun config(): Observable<ConfigBean>

        /** The experiment values by key: switches, numbers, texts and JSON objects. */
        @GET("/api/sns/v1/system_service/experiments")
        fun experiments(): Observable<JsonObject>
    }

    @Volatile
    private var config = ConfigBean()

    @JvmStatic
    fun getConfig(): ConfigBean = config

    /**
     * Asks the back end for the configuration and the experiment values and waits for both, so the first screen
     * reads them: the configuration replaces the one held, and the experiment values are written to the switch store.
     * A request that fails leaves what it would have replaced as it was.
     */
    @JvmStatic
    fun load() {
        val service = XhsApi.getMainService(ConfigService::class.java)
        try {
            config = service.config().blockingFirst()
        } catch (e: RuntimeException) {
            LogUtils.logError(TAG, e)
        }
        try {
            ConfigHolder.getConfigStore().write(service.experiments().blockingFirst())
        } catch (e: RuntimeException) {
            LogUtils.logError(TAG, e)
        }
    }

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
