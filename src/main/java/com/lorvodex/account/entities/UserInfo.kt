package com.lorvodex.account.entities

import app.account.entities.BrandAccountInfo
import com.lorvodex.entities.BaseUserBean

/** A user's full profile, as the profile page and the share cards read it. */
open class UserInfo : BaseUserBean() {

    var imageb: String = ""
    var desc: String = ""
    var descHidden: String = ""
    var gender: Int = 0
    var liked: Int = 0
    var collected: Int = 0
    var blocked: Boolean = false
    var isRecommendIllegal: Boolean = false
    var isDefaultAvatar: Boolean = false
    var redOfficialVerifyContent: String = ""
    var shareLink: String = ""
    var defaultTab: String = ""
    var defaultCollectionTab: String = ""
    var communityRuleUrl: String = ""
    var feedbackAccountAppealUrl: String = ""
    var brandChartUrl: String = ""
    var atMeNotesNum: Int = 0
    var collectedNotesNum: Int = 0
    var collectedTagsNum: Int = 0
    var nboards: Int = 0
    var collectedProductNum: Int = 0
    var collectedPoiNum: Int = 0
    var collectedMovieNum: Int = 0
    var collectedBookNum: Int = 0
    var collectedBrandNum: Int = 0
    var collectedFiltersNum: Int = 0
    var tags: ArrayList<Tag> = ArrayList()
    var noteNumStat: NoteNumStat = NoteNumStat()
    var bannerInfo: BannerInfo? = null
    var profileEditable: ProfileEditable? = null
    var illegalInfo: IllegalInfo? = null
    var tabVisible: TabVisible? = null
    var noticeBar: NoticeBar? = null
    var authorityInfo: AuthorityInfo = AuthorityInfo()
    var viewerUserRelationInfo: ViewerUserRelationInfo? = null
    var brandAccountInfo: BrandAccountInfo? = null

    /** How many notes the user posted, collected and was liked for, with the tip shown beside them. */
    data class NoteNumStat(
        var posted: Int = 0,
        var collected: Int = 0,
        var liked: Int = 0,
        var guideTips: GuideTips? = null
    )

    data class GuideTips(var title: String = "")

    data class BannerInfo(var image: String = "", var bgColor: String? = null)

    data class ProfileEditable(var image: Boolean = false)

    data class IllegalInfo(var forbiddenReason: String = "")

    /** Which tabs the profile shows; a missing value falls back per tab in the caller. */
    data class TabVisible(
        var note: Boolean? = null,
        var collect: Boolean? = null,
        var like: Boolean? = null,
        var atme: Boolean? = null,
        var goods: Boolean? = null
    )

    data class NoticeBar(var title: String = "", var link: String = "")

    data class AuthorityInfo(var brandAccount: Boolean = false, var isCreator: Boolean = false)

    data class ViewerUserRelationInfo(var relationInfo: String = "", var headImage: List<String> = emptyList())

    /** A badge on the profile's avatar card. */
    data class Tag(
        var name: String = "",
        var icon: String = "",
        var iconSize: Int = 0,
        var link: String = "",
        var popDesc: String = "",
        var showArrow: Boolean = false
    )
}
