/*
 * Turns profile data on UserInfo and UserInfoImpl into UI decisions: which profile and collection
 * tabs to show and in what order, the follow-button text, the banner color and the tracking
 * payloads. Visibility checks mostly read the nullable tabVisible and brandAccountInfo and fall
 * back to fixed defaults when these are absent. On the collection page,
 * getFilterTagBarDataInCollect picks tab ids from the collected counts and calls
 * addFilterTagString to label each one. getDefaultSelectedTagInCollect chooses the tab that starts
 * selected. Several checks compare userid with the signed-in account through AccountManager, and
 * setFollowed and shouldShowConversions change the receiver itself.
 */
@file:JvmName("UserProfileTagsKt")

package app.profile.status

import android.graphics.Color
import com.lorvodex.account.entities.UserInfo
import com.lorvodex.entities.BaseUserBean
import com.lorvodex.matrix.R
import com.lorvodex.utils.XYUtilsCenter
import app.account.AccountManager
import app.account.entities.Conversion
import app.account.entities.UserInfoImpl
import app.platform.check.PackageChecker
import app.matrix.config.FeatureSwitch
import app.profile.track.data.BrandUserTrackData
import app.ui.util.CountFormatter
import app.utils.common.ChannelUtils
import app.utils.color.ColorResolverHolder
import app.utils.StringUtils
import matrix.profile.collect.PageTypes.INSTANCE as PageTypes
import matrix.userfilter.model.FilterTagBarBean

/**
 * Builds (id, title) pairs for the notes pager. Each tab has a fixed id (1 notes, 2 interactions,
 * 5 goods, 3 collect, 4 liked), but list order follows the checks below, so goods comes before
 * collect even though its id is larger.
 */
fun UserInfo.getUserNoteInfoViewPagerData(): List<Pair<Long,String>>{
    val list = ArrayList<Pair<Long,String>>()

    if(shouldShowNotes()){
        list.add(Pair(1L,StringUtils.getString(R.string.matrix_note_string)))
    }

    // The interaction tab appears whenever at-me notes exist, even if tabVisible hides it.
    if(atMeNotesNum>0||shouldShowAtMe()){
        list.add(Pair(2L,StringUtils.getString(R.string.matrix_interact_text)))
    }

    if(shouldShowGoods()){
        list.add(Pair(5L,StringUtils.getString(R.string.matrix_goods_string)))
    }

    if(shouldShowCollected()){
        list.add(Pair(3L,StringUtils.getString(R.string.matrix_collect_string)))
    }

    // The liked tab is offered only on the signed-in user's own profile.
    if(isMe() && shouldShowLikes()){
        list.add(Pair(4L,StringUtils.getString(R.string.matrix_liked_notes_string)))
    }

    return list
}

fun UserInfo.isMe(): Boolean {
    return AccountManager.isMe(userid)
}

fun UserInfoImpl.isMe(): Boolean {
    return AccountManager.isMe(userid)
}

fun UserInfo.getTextOnFollowBtn(): String {
    // Only FANS or BOTH gets the follow-back text; NONE, FOLLOWS and any other status get the
    // plain follow text.
    return if(fstatus == BaseUserBean.FANS || fstatus == BaseUserBean.BOTH){
        StringUtils.getString(R.string.matrix_profile_user_following_back)
    }else{
        StringUtils.getString(R.string.matrix_profile_homefragent_title_follow)
    }
}

/**
 * Goods, at-me and likes default to hidden when tabVisible is null.
 */
fun UserInfo.shouldShowGoods(): Boolean {
    return tabVisible?.goods ?: false
}

fun UserInfo.shouldShowUserInfoLayout(): Boolean {

    //如果是品牌号之一的情况进行特殊处理
    if(isMe() && authorityInfo.brandAccount){
        // A brand account viewing its own profile hides the info layout; every other combination
        // shows it.
        return false
    }
    return true
}

fun UserInfo.shouldShowAtMe(): Boolean {
    return tabVisible?.atme ?: false
}

fun UserInfo.shouldShowLikes(): Boolean {
    return tabVisible?.like ?: false
}

/**
 * Collect and notes, unlike the other tabs, default to visible when tabVisible is null.
 */
fun UserInfo.shouldShowCollected(): Boolean {
    return tabVisible?.collect ?: true
}

fun UserInfo.shouldShowNotes(): Boolean {
    return tabVisible?.note ?: true
}

fun UserInfo.shouldShowHeadPic() = !(brandAccountInfo?.bannerImage.isNullOrEmpty())

fun UserInfo.shouldShowTopics() = !(brandAccountInfo?.topics.isNullOrEmpty())

fun UserInfo.shouldShowOfficialLink() = !(brandAccountInfo?.officialLink.isNullOrEmpty())

/**
 * Changes the receiver: SWAN entries are removed from brandAccountInfo.conversions when the
 * package check passes or the channel is GooglePlay. Later reads see the filtered list. It returns
 * true only if some conversion remains after the removal.
 */
fun UserInfo.shouldShowConversions(): Boolean {
    val canShowSWAN = PackageChecker.check(XYUtilsCenter.getApp())
    val currentChannelIsGooglePlay = ChannelUtils.getChannel(XYUtilsCenter.getApp()) == "GooglePlay"

    if(canShowSWAN || currentChannelIsGooglePlay){
        //检查通过或是GooglePlay渠道时, 移除SWAN小程序的转化入口
        brandAccountInfo?.conversions?.removeAll { it.id == Conversion.SWAN_MINI_PROGRAM }
    }
    return !(brandAccountInfo?.conversions.isNullOrEmpty())
}

/**
 * 根据标签类型为标签设置对应数量的文案
 * @param tagItem 需要设置文案的标签
 * @param curTagId 标签类型
 */
fun addFilterTagString(
    boardsCount: Int,
    notesCount: Int,
    tagsCount: Int,
    filterCount: Int,
    productCount: Int,
    poiCount: Int,
    moveCount: Int,
    brandCount: Int,
    bookCount: Int,
    tagItem: FilterTagBarBean.TagItem,
    curTagId: String) {

    // Each branch uses only its own count; for example, note with notesCount 12 formats
    // matrix_notes_count with 12. An id that matches no branch leaves tagString unchanged. Callers
    // must keep the argument order, with boardsCount first.
    when (curTagId) {
        PageTypes.note -> {
            tagItem.tagString = StringUtils.getString(R.string.matrix_notes_count, notesCount)
        }
        PageTypes.tag -> {
            tagItem.tagString = StringUtils.getString(R.string.matrix_tags_count, tagsCount)
        }
        PageTypes.board -> {
            tagItem.tagString = StringUtils.getString(R.string.matrix_boards_count, boardsCount)
        }

        PageTypes.filter -> {
            tagItem.tagString = StringUtils.getString(R.string.matrix_filter_count, filterCount)
        }
        PageTypes.poi -> {
            tagItem.tagString = StringUtils.getString(R.string.matrix_poi_count, poiCount)
        }
        PageTypes.brand -> {
            tagItem.tagString = StringUtils.getString(R.string.matrix_brand_count, brandCount)
        }
        PageTypes.product -> {
            tagItem.tagString = StringUtils.getString(R.string.matrix_product_count, productCount)
        }
        PageTypes.movie -> {
            tagItem.tagString = StringUtils.getString(R.string.matrix_movie_count, moveCount)
        }
        PageTypes.book -> {
            tagItem.tagString = StringUtils.getString(R.string.matrix_book_count, bookCount)
        }
    }
}

/**
 * 简介非空或隐藏简介非空白时返回 true
 * @receiver UserInfo
 * @return Boolean
 */
fun UserInfo.hasDescSign() = desc.isNotEmpty() || descHidden.isNotBlank()

/**
 * A null receiver or a missing bannerInfo gives an empty string.
 */
val UserInfo?.headImagePic get() = this?.bannerInfo?.image ?: ""

/**
 * bannerInfo.bgColor wins when present. Otherwise "FF6d98c0" is used when there is no brand banner
 * image, and "999999" when there is one. For example, with no bgColor and an empty bannerImage the
 * result is "#FF6d98c0".
 */
fun UserInfo.getHeadImagePicColorStr() = "#${bannerInfo?.bgColor ?: if(brandAccountInfo?.bannerImage.isNullOrEmpty()) "FF6d98c0" else "999999"}"

/**
 * Color.WHITE is passed as the fallback for parseColor.
 */
fun UserInfo.getHeadImagePicColor() = ColorResolverHolder.parseColor(getHeadImagePicColorStr(), Color.WHITE)

fun UserInfo.getFilterTagBarDataInCollect(currentSelectedTag: String): FilterTagBarBean {
    val dates = linkedMapOf(
        PageTypes.note to collectedNotesNum,
        PageTypes.tag to collectedTagsNum,
        PageTypes.board to nboards,
        PageTypes.product to collectedProductNum,
        PageTypes.poi to collectedPoiNum,
        PageTypes.movie to collectedMovieNum,
        PageTypes.book to collectedBookNum,
        PageTypes.brand to collectedBrandNum,
        PageTypes.filter to collectedFiltersNum
    )

    val tabs = ArrayList<String>()

    if (collectedNotesNum > 0) {
        tabs.add(PageTypes.note)
    }

    // On their own profile, with the feature switch on and notes collected, users get the board
    // tab even with zero boards; its label then shows a count of 0.
    if (nboards > 0 ||  (FeatureSwitch.isEnabled() && collectedNotesNum > 0 && isMe())) {
        tabs.add(PageTypes.board)
    }

    if (collectedProductNum > 0) {
        tabs.add(PageTypes.product)
    }

    if (collectedPoiNum > 0) {
        tabs.add(PageTypes.poi)
    }

    if (collectedMovieNum > 0) {
        tabs.add(PageTypes.movie)
    }

    if (collectedBookNum > 0) {
        tabs.add(PageTypes.book)
    }

    if (collectedBrandNum > 0) {
        tabs.add(PageTypes.brand)
    }

    if (collectedFiltersNum > 0) {
        tabs.add(PageTypes.filter)
    }


    val bean = FilterTagBarBean()
    // Tab order is fixed: note, board, product, poi, movie, book, brand, filter. An item is marked
    // selected only when its id equals currentSelectedTag, so an unmatched tag leaves nothing
    // selected.
    tabs.forEach {
        val tagBean = FilterTagBarBean.TagItem()
        tagBean.tagId = it
        if (it == currentSelectedTag) {
            tagBean.isSelected = true
        }
        addFilterTagString(nboards, collectedNotesNum, collectedTagsNum,
            collectedFiltersNum, collectedProductNum, collectedPoiNum, collectedMovieNum, collectedBrandNum, collectedBookNum, tagBean, it)
        bean.filterTagList.add(tagBean)
    }
    return bean
}

// 返回此 用户 收藏界面 需要显示的tab
fun UserInfo.getAvailableFilterTagIdsInCollect(showWishList: Boolean = false): List<String>{
    val availableFilterTagIds = ArrayList<String>()

    // The own profile always lists Notes, Tags and Boards, then the optional wishList, then
    // Filters, whatever the counts.
    if (isMe()) {
        availableFilterTagIds.add("Notes")
        availableFilterTagIds.add("Tags")
        availableFilterTagIds.add("Boards")
        if (showWishList) {
            availableFilterTagIds.add("wishList")
        }
        availableFilterTagIds.add("Filters")
    } else {
        // For other users, Boards comes only with collected notes. For example, 0 notes and 3 tags
        // gives just ["Tags"].
        if (collectedNotesNum > 0) {
            availableFilterTagIds.add("Notes")
            if (collectedTagsNum > 0) {
                availableFilterTagIds.add("Tags")
            }
            availableFilterTagIds.add("Boards")
        } else if (collectedTagsNum > 0) {
            availableFilterTagIds.add("Tags")
        }
    }
    return availableFilterTagIds
}

// 返回收藏界面默认选中的tab
fun UserInfo.getDefaultSelectedTagInCollect(): String {
    // A non-empty defaultCollectionTab wins. Otherwise the first non-zero count is chosen, in the
    // same order as the tab bar, and the tag count is never considered. If all counts are zero the
    // result is PageTypes.empty.
    return when {
        defaultCollectionTab.isNotEmpty() -> defaultCollectionTab
        collectedNotesNum > 0 -> PageTypes.note
        nboards > 0 -> PageTypes.board
        collectedProductNum > 0 -> PageTypes.product
        collectedPoiNum > 0 -> PageTypes.poi
        collectedMovieNum > 0 -> PageTypes.movie
        collectedBookNum > 0 -> PageTypes.book
        collectedBrandNum > 0 -> PageTypes.brand
        collectedFiltersNum > 0 -> PageTypes.filter
        else -> PageTypes.empty
    }
}

fun UserInfo?.getUserBrandInfoForTrack(): ProfileUserInfoForTrack {
    // A null receiver gives an empty fans value and a zero count.
    if (this == null) {
        return ProfileUserInfoForTrack("", 0)
    }
    return ProfileUserInfoForTrack(fans, ndiscovery)
}

fun UserInfo.getBrandUserDataForTrack(): BrandUserTrackData {
    // Only fans passes through CountFormatter; ndiscovery is passed as it is.
    return BrandUserTrackData(
        userid,
        CountFormatter.format(fans),
        ndiscovery
    )
}

/**
 * The brand check reads the signed-in account's own info, not the receiver, so both conditions
 * concern the current user.
 */
fun UserInfoImpl.shouldShowMainPageInMeTab() = AccountManager.isMe(userid) && !AccountManager.userInfo.authorityInfo.brandAccount

/**
 * @return 是否展示通知栏
 */
fun UserInfo.shouldShowNoticeBar(): Boolean {
    // Only presence is checked; the notice bar's contents are not inspected.
    return noticeBar != null
}


/**
 * 根据是否关注更新关注状态
 * @receiver UserInfo
 * @param follow Boolean 是否设置关注
 */
fun UserInfo.setFollowed(follow: Boolean) {
    // Following moves NONE to FOLLOWS and FANS to BOTH, and unfollowing reverses this. Any other
    // status stays as it is, so repeating a call changes nothing.
    fstatus = if (follow) {
        when (fstatus) {
            BaseUserBean.NONE -> BaseUserBean.FOLLOWS
            BaseUserBean.FANS -> BaseUserBean.BOTH
            else -> fstatus
        }
    } else {
        when (fstatus) {
            BaseUserBean.FOLLOWS -> BaseUserBean.NONE
            BaseUserBean.BOTH -> BaseUserBean.FANS
            else -> fstatus
        }
    }
}
/**
 * A null or empty redId hides it.
 */
fun UserInfoImpl.shouldShowRedId(): Boolean = !redId.isNullOrEmpty()

/**
 * 获取图标类型，目前仅有品牌号，品牌号企业版
 */
fun UserInfo.dataIconType() =
    if (AccountManager.isMe(userid) && brandChartUrl.isNotBlank() && !authorityInfo.isCreator) {
        // This is reached only for the signed-in user's own profile with a non-blank brandChartUrl
        // who is not a creator. brandAccount then picks BRAND or BRAND_COOPERATE; every other case
        // returns NONE.
        if (authorityInfo.brandAccount) {
            BrandType.BRAND
        } else {
            BrandType.BRAND_COOPERATE
        }
    } else {
        BrandType.NONE
    }
