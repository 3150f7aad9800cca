/*
 * Root of the Gson-mapped config; every field defaults to null, and instancesConfig is read under
 * its own name.
 */
package app.preload.config

import com.google.gson.annotations.SerializedName

data class WebResources(
    @SerializedName("resources") var resources: MutableList<ResourceEntry>? = null,
    @SerializedName("preRequests") var preRequest: MutableList<PreRequest>? = null,
    val instancesConfig: InstanceCacheConfig? = null,
    @SerializedName("assets") var assets: List<AssetEntry>? = null
)
