package app.topic.model.filter

import app.topic.model.TopicPlugin
import com.google.gson.annotations.SerializedName

/** The filters block of a topic page: a title, a link to all of them, and the filters. */
open class TopicFilterInfo(
    var title: String = "",
    @SerializedName("link_text") var linkText: String = "",
    @SerializedName("link_url") var linkUrl: String = "",
    @SerializedName("filter_list") var filterList: List<TopicPlugin.FilterInfo.TopicFilter> = emptyList()
) : TopicPlugin.PluginInfo
