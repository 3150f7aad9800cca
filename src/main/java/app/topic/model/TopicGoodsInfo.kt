package app.topic.model

import com.google.gson.annotations.SerializedName

/** The goods block of a topic page: a title, a link to all of them, and the goods. */
data class TopicGoodsInfo(
    var title: String = "",
    @SerializedName("link_name") var linkName: String = "",
    @SerializedName("link_url") var linkUrl: String = "",
    @SerializedName("goods_list") var goodsList: List<TopicGoods> = emptyList()
) : TopicPlugin.PluginInfo {
    /** A goods item of the block, with its rank badge and review score. */
    open class TopicGoods(
        var id: String = "",
        var name: String = "",
        var desc: String = "",
        var image: String = "",
        var link: String = "",
        @SerializedName("rn_link") var rnLink: String = "",
        @SerializedName("h5_link") var h5Link: String = "",
        @SerializedName("rank_icon") var rankIcon: String = "",
        @SerializedName("show_ar") var showAR: Boolean = false,
        @SerializedName("score_category") var scoreCategory: String = "",
        @SerializedName("score_value") var scoreValue: String = ""
    )
}
