package app.preload.config

import com.google.gson.annotations.SerializedName

data class WebResourceEntities(
    @SerializedName("resources") var resources: MutableList<Resources>? = null,
    @SerializedName("preRequests") var preRequest: MutableList<PreRequests>? = null,
    val instancesConfig: InstanceCacheConfig? = null,
    @SerializedName("assets") var assets: List<FontAssets>? = null
)
