package app.topic.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import app.topic.model.filter.TopicFilterInfo
import com.lorvodex.entities.BaseUserBean

/**
 * One plugin block of a topic page as the server lists it: its [type] (a [PluginType] name) and
 * its [config], which the page parses into the [PluginInfo] class of that type.
 */
data class TopicPlugin(
    var type: String = "",
    var config: JsonObject = JsonObject(),
    @SerializedName("create_at") var createAt: String = ""
) {
    /** What every parsed plugin config is. */
    interface PluginInfo

    enum class PluginType {
        BANNER,
        TOPICS,
        POPUP,
        FILTERS,
        NOTES,
        USERS,
        MOVIES,
        POI,
        GOODS,
        RED_HEART
    }

    /** A note of a topic's related-notes plugin. */
    open class NoteItem(
        var id: String = "",
        var type: String = "",
        var title: String = "",
        var subtitle: String = "",
        var image: String = "",
        @SerializedName("rank_icon") var rankIcon: String = "",
        var user: BaseUserBean = BaseUserBean()
    )

    /** The banner plugin: an image and where it leads; [showAds] marks it as an ad. */
    data class TopicBannerInfo(
        var image: String = "",
        var link: String = "",
        @SerializedName("show_ads") var showAds: Boolean = false
    ) : PluginInfo

    /** The pop-up plugin: a page opened after [delay] ms; [updateKey] tells one version from the next. */
    open class PopUpInfo(
        @SerializedName("pop_up_page_url") var popUpPageUrl: String = "",
        var delay: Long = 0L
    )

    class PopupInfo : PopUpInfo(), PluginInfo {
        var updateKey: String = ""
    }

    class FilterInfo {
        /** A filter offered by a topic, shown with its banner. */
        data class TopicFilter(var id: String = "", var title: String = "", var banner: String = "", var deeplink: String = "")
    }

    /** The filters block as the plugin list gives it. */
    class FiltersInfo : TopicFilterInfo()

    /** The related-topics block as the plugin list gives it. */
    class RelatedTopicsInfo : TopicInfo.RelatedTopicsInfo(), PluginInfo

    /** The related-notes block as the plugin list gives it. */
    class RelatedTopicsAltInfo : TopicInfo.RelatedTopicsAltInfo(), PluginInfo
}
