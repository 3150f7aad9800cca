/*
 * Caches a classification of the active network (WiFi, cellular or unknown) together with the last
 * connected NetworkInfo. On each refresh it passes the old and new info to registered observer
 * functions. The first getNetworkType call reads the state and registers a NetworkChangeReceiver
 * for connectivity broadcasts, and later calls return the cached type.
 */
package app.net.common

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import app.privacy.DeviceApiGuard

object NetworkMonitor {

    private var networkType: NetworkType = NetworkType.Unknown

    private var initialized: Boolean = false
    private val observers = ArrayList<(NetworkInfo?, NetworkInfo?) -> Unit>()
    private var currentNetworkInfo: NetworkInfo? = null

    fun getNetworkSubtype(context: Context): String {
        // Called for its first-use initialization. The subtype comes from the cached info, not
        // from a fresh read.
        getNetworkType(context)
        // While no network is connected, this returns the string "null".
        return currentNetworkInfo?.subtypeName.toString()
    }

    fun addObserver(observer: (NetworkInfo?, NetworkInfo?) -> Unit) {
        observers.add(observer)
    }

    fun getNetworkType(context: Context): NetworkType {
        // initialized is set only after both steps finish, so an exception during registration
        // leaves it false and the next call tries again.
        if (!initialized) {
            updateNetworkState(context)
            registerReceiver2(context)
            initialized = true
        }
        return networkType
    }

    fun removeObserver(observer: (NetworkInfo?, NetworkInfo?) -> Unit) {
        observers.remove(observer)
    }

    fun updateNetworkState(context: Context) {
        val old = currentNetworkInfo
        val connmanager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Any exception from the lookup yields Unknown and leaves currentNetworkInfo at its
        // previous value.
        networkType = try {
            val networkInfo = DeviceApiGuard.getActiveNetworkInfo(connmanager)
            if (networkInfo != null && networkInfo.isConnectedOrConnecting){
                currentNetworkInfo = networkInfo
                // Connected types other than WiFi and mobile map to Unknown, but their info is
                // still kept.
                when (networkInfo.type) {
                    ConnectivityManager.TYPE_WIFI -> NetworkType.WiFi
                    ConnectivityManager.TYPE_MOBILE -> NetworkType.CellNetwork
                    else -> NetworkType.Unknown
                }
            }else{
                currentNetworkInfo = null
                NetworkType.Unknown
            }
        }catch (exception: Exception){
            NetworkType.Unknown
        }

        // Iterating over a copy lets an observer add or remove observers during its callback.
        // Observers run on every refresh, even when nothing changed.
        for (f in ArrayList(observers)) {
            f.invoke(old, currentNetworkInfo)
        }
    }

    fun registerReceiver2(context: Context) {
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        val receiver = NetworkChangeReceiver()
        // The receiver is registered on the application context and is never unregistered here.
        context.applicationContext.registerReceiver(receiver, filter)
    }

    enum class NetworkType {
        Unknown,
        CellNetwork,
        WiFi
    }
}
