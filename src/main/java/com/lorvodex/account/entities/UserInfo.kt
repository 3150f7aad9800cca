/*
 * Holds a user's profile as Gson maps it from JSON. Annotated fields take the key in their
 * annotation, and the rest take the property's own name. Fields start from non-null defaults
 * (empty strings, zeros, false, empty lists), so a key the response leaves out keeps its default.
 * The sections that may be absent are nullable instead. Every parameter of the nested data classes
 * has a default, so Kotlin gives them a no-argument constructor and the same defaults hold inside
 * them.
 */
package com.lorvodex.account.entities

import app.account.entities.BrandAccountInfo
import com.google.gson.annotations.SerializedName
import com.lorvodex.entities.BaseUserBean
import com.lorvodex.entities.MiniProgramInfo
import java.io.Serializable

/** A user's full profile, as the profile page and the share cards read it. */
open class UserInfo : BaseUserBean() {

    var imageb: String = ""
    @SerializedName("desc_hidden") var descHidden: String = ""
    var gender: Int = 0
    /**
     * These are read from top-level keys, separate from the counts of the same names inside
     * noteNumStat.
     */
    var liked: Int = 0
    var collected: Int = 0
    var blocked: Boolean = false
    @SerializedName("is_recommend_illegal") var isRecommendIllegal: Boolean = false
    @SerializedName("is_default_avatar") var isDefaultAvatar: Boolean = false
    @SerializedName("red_official_verify_content") var redOfficialVerifyContent: String = ""
    @SerializedName("share_link") var shareLink: String = ""
    @SerializedName("mini_program_info") var miniProgramInfo: MiniProgramInfo? = null
    @SerializedName("default_tab") var defaultTab: String = ""
    @SerializedName("default_collection_tab") var defaultCollectionTab: String = ""
    @SerializedName("community_rule_url") var communityRuleUrl: String = ""
    @SerializedName("feedback_account_appeal_url") var feedbackAccountAppealUrl: String = ""
    @SerializedName("brand_chart_url") var brandChartUrl: String = ""
    @SerializedName("at_me_notes_num") var atMeNotesNum: Int = 0
    @SerializedName("collected_notes_num") var collectedNotesNum: Int = 0
    @SerializedName("collected_tags_num") var collectedTagsNum: Int = 0
    var nboards: Int = 0
    @SerializedName("collected_product_num") var collectedProductNum: Int = 0
    @SerializedName("collected_poi_num") var collectedPoiNum: Int = 0
    @SerializedName("collected_movie_num") var collectedMovieNum: Int = 0
    @SerializedName("collected_book_num") var collectedBookNum: Int = 0
    @SerializedName("collected_brand_num") var collectedBrandNum: Int = 0
    @SerializedName("collected_filters_num") var collectedFiltersNum: Int = 0
    /**
     * Starts as an empty list, so a profile without badges iterates nothing rather than meeting
     * null.
     */
    var tags: ArrayList<Tag> = ArrayList()
    /**
     * Non-null with a default, like authorityInfo, so callers can read its counts without a null
     * check. The sections below it are null when absent.
     */
    @SerializedName("note_num_stat") var noteNumStat: NoteNumStat = NoteNumStat()
    @SerializedName("banner_info") var bannerInfo: BannerInfo? = null
    @SerializedName("profile_editable") var profileEditable: ProfileEditable? = null
    @SerializedName("illegal_info") var illegalInfo: IllegalInfo? = null
    @SerializedName("tab_visible") var tabVisible: TabVisible? = null
    @SerializedName("notice_bar") var noticeBar: NoticeBar? = null
    @SerializedName("authority_info") var authorityInfo: AuthorityInfo = AuthorityInfo()
    @SerializedName("viewer_user_relation_info") var viewerUserRelationInfo: ViewerUserRelationInfo? = null
    @SerializedName("brand_account_info") var brandAccountInfo: BrandAccountInfo? = null

    /** How many notes the user posted, collected and was liked for, with the tip shown beside them. */
    data class NoteNumStat(
        var posted: Int = 0,
        var collected: Int = 0,
        var liked: Int = 0,
        @SerializedName("guide_tips") var guideTips: GuideTips? = null
    ) : Serializable

    /**
     * Held inside NoteNumStat as guide_tips. Its title is empty rather than null when the key is
     * missing.
     */
    data class GuideTips(var title: String = "") : Serializable

    /**
     * Only the background colour is nullable, so a missing bg_color can be told apart from an
     * empty one.
     */
    data class BannerInfo(var image: String = "", @SerializedName("bg_color") var bgColor: String? = null) : Serializable

    data class ProfileEditable(var image: Boolean = false) : Serializable

    data class IllegalInfo(@SerializedName("forbidden_reason") var forbiddenReason: Int = 0) : Serializable

    /** Which tabs the profile shows; a missing value falls back per tab in the caller. */
    data class TabVisible(
        var note: Boolean? = null,
        var collect: Boolean? = null,
        var like: Boolean? = null,
        var atme: Boolean? = null,
        var goods: Boolean? = null
    ) : Serializable

    data class NoticeBar(var title: String = "", var link: String = "") : Serializable

    /**
     * A default instance backs the non-null authorityInfo field. Both flags stay false until the
     * response sets them.
     */
    data class AuthorityInfo(@SerializedName("brand_account") var brandAccount: Boolean = false, @SerializedName("is_creator") var isCreator: Boolean = false) : Serializable

    /**
     * headImage keeps the order of the JSON array and is empty when the key is missing.
     */
    data class ViewerUserRelationInfo(@SerializedName("relation_info") var relationInfo: String = "", @SerializedName("head_image") var headImage: ArrayList<String> = ArrayList()) : Serializable

    /** A badge on the profile's avatar card. */
    data class Tag(
        var name: String = "",
        var icon: String = "",
        @SerializedName("icon_size") var iconSize: Int = 0,
        var link: String = "",
        @SerializedName("pop_desc") var popDesc: String = "",
        @SerializedName("show_arrow") var showArrow: Boolean = false
    ) : Serializable
}
