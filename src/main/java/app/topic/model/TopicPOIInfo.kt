/*
 * Holds Gson-parsed data for a topic block: a title, one link name and URL, and a list of Poi
 * entries. The annotations fix the JSON keys, so a Kotlin property can be renamed without changing
 * parsing.
 */
package app.topic.model

import com.google.gson.annotations.SerializedName

data class TopicPoiInfo(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("link_name")
    val linkName: String = "",
    @SerializedName("link_url")
    val linkUrl: String = "",
    @SerializedName("poi_list")
    val poiList: List<Poi> = emptyList()
) : TopicPlugin.PluginInfo {

    /**
     * One list entry; all seven fields are strings defaulting to empty.
     */
    data class Poi(
        @SerializedName("id")
        val id: String = "",
        @SerializedName("desc")
        val desc: String = "",
        @SerializedName("name")
        val name: String = "",
        @SerializedName("image")
        val image: String = "",
        @SerializedName("link")
        val link: String = "",
        @SerializedName("h5_link")
        val h5Link: String = "",
        @SerializedName("rn_link")
        val rnLink: String = ""
    )
}
