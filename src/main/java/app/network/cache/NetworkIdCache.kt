/*
 * Stores a list of IP strings in a KeyValueStore as one semicolon-joined string per CacheKey. The
 * list is lowercased when saved and split again when loaded.
 */
package app.network.cache

import java.util.Locale

open class NetworkIdCache(private val kv: KeyValueStore) {

    fun loadIpList(hostNetworkIdCacheKey: CacheKey) = parseIpList(getRawIpList(hostNetworkIdCacheKey))

    fun saveIpList(hostNetworkIdCacheKey: CacheKey, list: List<String>): Boolean {
        val raw = normalizeIpList(list)
        return kv.putString(hostNetworkIdCacheKey.toKeyString(), raw)
    }

    fun getRawIpList(hostNetworkIdCacheKey: CacheKey): String {
        return kv.getString(hostNetworkIdCacheKey.toKeyString(), "")
    }

    private fun normalizeIpList(list: List<String>): String {
        // The default locale is used, so saved text can depend on the device locale.
        val normalizedList = ArrayList(list).map { it.lowercase(Locale.getDefault()) }
        return normalizedList.joinToString(";")
    }

    private fun parseIpList(raw: String): List<String> {
        // This check is needed because "".split(";") gives [""]. With it, a missing key or a saved
        // empty list both load as an empty list.
        if(raw.isEmpty()) {
            return ArrayList()
        }
        return raw.split(";")
    }
}
