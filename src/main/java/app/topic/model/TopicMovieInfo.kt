/*
 * Gson model for a topic's movie section: a title, a link label and URL, and a list of movies,
 * usable as a TopicPlugin.PluginInfo.
 */
package app.topic.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can use, and
 * keys missing from the JSON keep these defaults.
 */
data class TopicMovieInfo(
        @SerializedName("title") val title: String = "",
        @SerializedName("link_name") val linkName: String = "",
        @SerializedName("link_url") val linkUrl: String = "",
        @SerializedName("movie_list") val movieList: List<Movie> = emptyList()) :
        TopicPlugin.PluginInfo {

    /**
     * Each movie follows the same rule: every field falls back to an empty string.
     */
    data class Movie(@SerializedName("id") val id: String = "", //电影Id
                     @SerializedName("desc") val desc: String = "",//电影描述
                     @SerializedName("name") val name: String = "",//电影名称
                     @SerializedName("image") val image: String = "",//电影海报url
                     @SerializedName("link") val link: String = "",//跳转链接
                     @SerializedName("h5_link") val h5Link: String = "",
                     @SerializedName("rn_link") val rnLink: String = "")
}
