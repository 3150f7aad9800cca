/*
 * Collects the device's DNS server addresses as text by trying three sources in turn, moving on
 * only when the previous one gives an empty list. On API 21 and later it finds the network whose
 * type matches the active network and reads the DNS servers from its link properties. Otherwise,
 * or when that gives nothing, it reads net.dns1 to net.dns4 through SystemPropertiesReader, and
 * last it parses the output of the getprop command. Each source catches its own failures, so every
 * path returns a list, possibly empty, rather than throwing.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import app.privacy.DeviceApiGuard
import java.io.InputStreamReader
import java.io.LineNumberReader
import java.net.InetAddress

internal object DnsServerLookup {
    /**
     * Returns a list of DNS servers configured for the device.
     */
    fun getDnsServers(context: Context): List<String> {
        // Sources are not merged: the first non-empty list is returned as is, so property values
        // are never read when the active network already reports servers.
        var dnsServers = getDnsForCurrentSdk(context)
        if(dnsServers.isEmpty()) {
            dnsServers = readSystemPropertiesDnsServers()
            if(dnsServers.isEmpty()) {
                dnsServers = readGetpropDnsServers()
            }
        }
        return dnsServers
    }

    private fun getDnsForCurrentSdk(context: Context): List<String> {
        // Below API 21 this returns an empty list, so the caller goes straight to the property
        // fallbacks.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
            return getDnsFromActiveNetwork(context)
        return ArrayList()
    }

    private fun readSystemPropertiesDnsServers(): List<String> {
        val list = ArrayList<String>()
        val props = DNS_PROPERTY_KEYS
        for(i in props.indices) {
            // An empty default makes a missing or unreadable property indistinguishable from an
            // empty one, and both are skipped.
            val propertyValue: String = SystemPropertiesReader.getProperty(props[i], "")
            if(propertyValue.isNotEmpty()) {
                try {
                    // Any failure to turn the value into an address is caught, and only that key
                    // is skipped, so the list holds at most four entries.
                    val inetAddress = InetAddress.getByName(propertyValue)?.hostAddress

                    if(inetAddress != null) {
                        list += inetAddress
                    }
                } catch (e: Throwable) {
                }
            }
        }
        return list
    }

    private val DNS_PROPERTY_KEYS = arrayOf("net.dns1", "net.dns2", "net.dns3", "net.dns4")

    /**
     * API level 21+ Only.
     */
    private fun getDnsFromActiveNetwork(context: Context): List<String> {
        val connectivityManager = getConnectivityManager(context)

        // A null or failing active-network lookup ends this source with an empty list, which sends
        // the caller to the fallbacks.
        val activeNetworkInfo = invokeSafely { DeviceApiGuard.getActiveNetworkInfo(connectivityManager) } ?: return ArrayList()

        val allNetworks = invokeSafely { connectivityManager.allNetworks }
        if (allNetworks != null) {
            // Networks are matched only by type, so the first network in allNetworks with the
            // active type is used, even if several share it.
            val matchingNetwork = findMatchingNetwork(allNetworks, connectivityManager, activeNetworkInfo)

            if (matchingNetwork != null) {
                val linkProperties = getLinkProperties(matchingNetwork, connectivityManager)

                if (linkProperties != null) {
                    return getDnsAddresses(linkProperties)
                }
            }
        }
        return ArrayList()
    }

    private fun getLinkProperties(matchingNetwork: android.net.Network, connectivityManager: ConnectivityManager): android.net.LinkProperties? {
        // This matching network may have a null link property
        return invokeSafely { connectivityManager.getLinkProperties(matchingNetwork) }
    }

    private fun getConnectivityManager(context: Context): ConnectivityManager {
        return context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * Only Exception is caught, so an Error thrown by the block still propagates.
     */
    private fun <R> invokeSafely(block: () -> R): R? {
        return try {
            block()
        } catch (t: Exception) {
            null
        }
    }

    /**
     * API level 21+ Only.
     */
    private fun findMatchingNetwork(allNetworks: Array<android.net.Network>, connectivityManager: ConnectivityManager, activeNetwork: NetworkInfo): android.net.Network? {
        for(i in allNetworks.indices) {
            val net = allNetworks[i]
            val netInfo = invokeSafely { connectivityManager.getNetworkInfo(net) }
            if(netInfo != null && netInfo.type == activeNetwork.type) {
                return net
            }
        }
        return null
    }

    /**
     * API level 21+ Only.
     */
    private fun getDnsAddresses(linkProperties: android.net.LinkProperties): List<String> {
        // Returns an empty list when the link properties carry no DNS servers, which also triggers
        // the fallbacks.
        return linkProperties.dnsServers.map { it.hostAddress }
    }

    private fun readGetpropDnsServers(): List<String> {
        // Last fallback: parse the "[key]: [value]" lines printed by getprop
        val result = ArrayList<String>()
        // The result list lives outside the guarded block, so a failure partway through keeps
        // every address added before it.
        invokeSafely {
            val process = Runtime.getRuntime().exec("getprop")
            val inputStream = process.inputStream
            LineNumberReader(InputStreamReader(inputStream)).use {
                var line: String? = it.readLine()
                while (line != null) {
                    val index = line.indexOf("]: [")
                    if (index == -1) {
                        line = it.readLine()
                        continue
                    }
                    var key = line.substring(1, index)
                    // Matches any key with these suffixes, whatever its prefix, so one getprop
                    // dump can add entries from several keys.
                    if(key.endsWith(".dns") || key.endsWith(".dns1") || key.endsWith(".dns2") || key.endsWith(".dns3") || key.endsWith(".dns4")) {
                        var value = line.substring(index + 4, line.length - 1)
                        val inetAddress = InetAddress.getByName(value)?.hostAddress

                        if(inetAddress != null && inetAddress.isNotEmpty()) {
                            result += inetAddress
                        }
                    }
                    line = it.readLine()
                }
            }
        }
        return result
    }
}
