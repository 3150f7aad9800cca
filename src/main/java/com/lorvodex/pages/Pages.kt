/*
 * Holds the route strings of the app's pages, each a URI under one custom scheme, and builds links
 * from them by adding path segments and query parameters. buildUrl parses a base route with
 * android.net.Uri and copies its scheme, authority, path, query and fragment into a Uri.Builder in
 * their encoded form. It then appends the caller's segments and parameters. The vararg overload
 * turns its pairs into a map and calls the map overload, so both follow the same skipping rules
 * and both return an empty string on bad input. The Page subclasses in this package pass one of
 * these constants to their Page constructor.
 */
package com.lorvodex.pages

import android.net.Uri

object Pages {

        const val PAGE_INDEX = "xhsdiscover://index"

        const val PAGE_WEBVIEW = "xhsdiscover://webview"

        const val PAGE_POST_NOTE = "xhsdiscover://post_note"

        const val ADD_COMMENT = "xhsdiscover://add_comment"

        /**
         * Several routes below, such as PAGE_FEATURE_APPLY and MY_WALLET, add more path after this
         * host; buildUrl keeps that path and puts any path argument after it.
         */
        const val PAGE_RN = "xhsdiscover://rn"

        const val PAGE_NEW_NOTE_DETAIL = "xhsdiscover://portrait_feed"

        const val PAGE_NOTE_COMMENT_LIST = "xhsdiscover://note_comment_list"

        const val PAGE_LOGIN = "xhsdiscover://login_page"

        const val PAGE_POST_VIDEO = "xhsdiscover://post_video"

        const val PAGE_NOTE_DETAIL = "xhsdiscover://note_detail"

        const val PAGE_MY_PROFILE = "xhsdiscover://my_user_page"

        const val PAGE_IM_CHAT = "xhsdiscover://message/chat"

        const val PAGE_IM_CHAT_WITH_EXTRAS = "xhsdiscover://chatBase/chat_with_extras"

        const val PAGE_QR_SCAN = "xhsdiscover://qr_scan"

        const val PAGE_BUILD_HOME = "xhsdiscover://page_build_home"

        const val PAGE_DRAFT_LIST = "xhsdiscover://draft_list"

        const val PAGE_USER_PROFILE = "xhsdiscover://user"

        const val PAGE_USER_FOLLOW = "xhsdiscover://user_follow_page"

        const val PAGE_SEARCH_RESULT = "xhsdiscover://search/result"

        const val PAGE_IM_GROUP_CHAT = "xhsdiscover://message/groupchat"

        const val PAGE_IM_GROUP_CHAT_CREATE = "xhsdiscover://message/groupchat_create"

        const val PAGE_IM_GROUP_CHAT_MEMBER = "xhsdiscover://message/groupchat_member"

        const val PAGE_IM_GROUP_CHAT_ADD_ADMIN = "xhsdiscover://message/groupchat_add_admin"

        const val PAGE_IM_GROUP_CHAT_REMOVE_ADMIN = "xhsdiscover://message/groupchat_remove_admin"

        const val PAGE_IM_GROUP_CHAT_ADMIN_INFO = "xhsdiscover://message/groupchat_admin_info"

        const val PAGE_IM_GROUP_CHAT_REMOVE_USER = "xhsdiscover://message/groupchat_remove_user"

        const val PAGE_IM_GROUP_CHAT_INFO = "xhsdiscover://message/groupchat_info"

        const val PAGE_IM_GROUP_CHAT_NAME = "xhsdiscover://message/groupchat_name"

        const val PAGE_IM_GROUP_CHAT_JOIN_USER = "xhsdiscover://message/groupchat_join_user"

        const val PAGE_RTT = "xhsdiscover://rtt"

        const val PAGE_SETTINGS = "xhsdiscover://settings"

        const val PAGE_ABOUT = "xhsdiscover://about"

        const val PAGE_DEVELOP = "xhsdiscover://system_settings"

        const val PAGE_CAPA_CAMERA = "xhsdiscover://capa_camera"

        const val PAGE_CAPA_TEXT = "xhsdiscover://page_capa_text"

        const val PAGE_CAPA_IMAGE_EDIT = "xhsdiscover://page_capa_image_edit"

        const val PAGE_CAPA_FILTER_LIB = "xhsdiscover://post_filter"

        const val PAGE_CAPA_VIDEO_EDIT = "xhsdiscover://page_capa_video_edit"

        const val PAGE_MESSAGE_LIST = "xhsdiscover://message_inner"

        const val PAGE_UPDATE = "xhsdiscover://auto_update"

        const val PAGE_FACE_RECOGNITION = "xhsdiscover://face_recognition"

        const val PAGE_TAKE_CARD_PICTURE = "xhsdiscover://page_take_card_picture"

        const val PAGE_HEY = "xhsdiscover://hey"

        const val PAGE_BINDPHONE = "xhsdiscover://page_bindphone"

        const val PAGE_BINDREALINFO_INPUTVERIFICATIONCODE = "xhsdiscover://page_bindrealinfo_inputverificationcode"

        const val PAGE_BINDREALINFO_REPLACEPHONE = "xhsdiscover://page_bindrealinfo_replacephone"

        const val PAGE_GUANG = "xhsdiscover://guang"

        const val PAGE_MESSAGE_NOTIFICATION = "xhsdiscover://message_notification"

        const val BOARD_PAGE = "xhsdiscover://board"

        const val PAGE_NMP_SEARCH = "xhsdiscover://nmp_search"

        const val PAGE_INSTORE_SEARCH = "xhsdiscover://instore_search"

        const val PAGE_EDIT_PROFILE = "xhsdiscover://edit_profile"

        const val PAGE_POI = "xhsdiscover://poi/detail"

        const val PAGE_FANS_LIST = "xhsdiscover://fans_list"

        const val PAGE_IM_NOTIFICATION = "xhsdiscover://message/notifications"

        const val PAGE_IM_FOLLOWER = "xhsdiscover://message/followers"

        const val PAGE_IM_COMMENT = "xhsdiscover://message/comments"

        const val PAGE_IM_COLLECTION = "xhsdiscover://message/collections"

        const val PAGE_IM_STRANGER = "xhsdiscover://message/strangers"

        const val PAGE_IM_OFFICIAL = "xhsdiscover://message/official"

        const val PAGE_HEY_POST = "xhsdiscover://hey_post"

        const val PAGE_POI_FEED_NOTE = "xhsdiscover://poi_feed"

        const val PAGE_CREATE_COLLECTION = "xhsdiscover://create_collection"

        const val PAGE_MANAGE_COLLECTION = "xhsdiscover://manage_collection"

        const val PAGE_COLLECTION_NOTE_LIST = "xhsdiscover://collection_note_list"

        const val PAGE_SHARE_USER = "xhsdiscover://choose_share_user"

        const val PAGE_VIDEO_FEED = "xhsdiscover://video_feed"

        const val PAGE_VIDEO_FEED_V2 = "xhsdiscover://video_feed_v2"

        const val PAGE_PHONE_FRIENDS = "xhsdiscover://phone_friends"

        const val PAGE_FEATURE_APPLY = "xhsdiscover://rn/app-settings/apply/index"

        const val PAGE_SEARCH_FEEDBACKRN = "xhsdiscover://rn/feedback/advice"

        const val PAGE_SEARCH_FEEDBACK_OPTIMIZE = "xhsdiscover://rn/feedback/search_notes"

        const val PAGE_WEIBO_FRIENDS = "xhsdiscover://weibo_friends"

        const val PAGE_MAINTAIN_TIP = "xhsdiscover://maintain_tip"

        const val PAGE_ACCOUNT_SECURITY = "xhsdiscover://security_account_page"

        const val PAGE_ACCOUNT_SECURITY_OPERATION = "xhsdiscover://security_account_operation"

        const val PAGE_CHOOSE_LIST = "xhsdiscover://choose_list"

        const val PAGE_IM_GROUP_ANNOUNCEMENT_CHECK = "xhsdiscover://message/groupchat_check_announcement"

        const val PAGE_LIVE_EMCEE_PRE = "xhsdiscover://live_emcee_pre"

        const val PAGE_LIVE_SQUARE = "xhsdiscover://live_square"

        const val PAGE_CHOOSE_PUSH_TYPE = "xhsdiscover://choose_push_type"

        const val PAGE_OTHER_USER_PROFILE = "xhsdiscover://other_user_page"

        const val PAGE_MANAGE_LOCAL_DRAGE_LIST = "xhsdiscover://manage_local_draft_list"

        const val PAGE_EXPLORE_LIVE_SQUARE = "xhsdiscover://live_tagfeed"

        const val PAGE_RESOURCE_CACHE_MANAGE = "xhsdiscover://resource_cache_manage"

        const val PAGE_TREND_FEED_NOTE = "xhsdiscover://quabeto/note"

        const val PAGE_AR_SKIN_DETECTION = "xhsdiscover://ar_skin_detection"

        const val PAGE_AI_SKIN_SOLUTION = "xhsdiscover://ar_skin_detection/solution"

        const val PAGE_AR_MAKE_UP = "xhsdiscover://ar_make_up"

        const val PAGE_SAME_PARAGRAPH = "xhsdiscover://same_paragraph"

        const val PAGE_LIVE_AUDIENCE = "xhsdiscover://live_audience"

        const val PAGE_AI_SKIN_HISTORY = "xhsdiscover://ar_skin_detection/history"

        const val PAGE_ADVERT_SPLASH_DEBUG = "xhsdiscover://splashshow"

        const val PAGE_LIVE_WEB_VIEW = "xhsdiscover://liveweb"

        const val PAGE_EXT_APP = "xhsdiscover://extapp"

        const val PAGE_IM_GROUP_CHAT_AT_USER = "xhsdiscover://message/groupchat_at_user"

        const val SELECT_COUNTRY_PHONE_CODE_PAGE = "xhsdiscover://select_country_page"

        const val PAGE_ADVERT_TEMPLATE = "xhsdiscover://advert/native_template_landingpage"

        const val PAGE_WELCOME = "xhsdiscover://welcome_page"

        const val PAGE_GOODS_LAYER = "xhsdiscover://goods_layer"

        const val PAGE_SWAN = "xhsdiscover://swan"

        const val PAGE_RECOMMEND_FOLLOW = "xhsdiscover://recommend_follow_page"

        const val PAGE_REAR_INTEREST = "xhsdiscover://rear_interest_page"

        const val MY_ORDERS = "xhsdiscover://orders"

        // 我的优惠券
        const val COUPONS_PAGE = "xhsdiscover://coupons"

        // 我的心愿单
        const val MY_WISHLIST = "xhsdiscover://wishlist"

        // 购物车
        const val CART_PAGE = "xhsdiscover://cart"

        //    商品实体搜索页
        const val GOODS_ENTITY_SEARCH_PAGE = "xhsdiscover://search/goods"

        const val BRAND_COOPERATION_PAGE = "xhsdiscover://brand_cooperation_page"

        const val PAGE_SALE_MANAGEMENT = "xhsdiscover://sale_management"

        // 我的钱包
        const val MY_WALLET = "xhsdiscover://rn/wallet-rn/user/wallet"

        const val VIP = "xhsdiscover://vip"

        const val REPORT_PAGE = "xhsdiscover://report_page"

        const val REPORT_DETAIL_PAGE = "xhsdiscover://report_detail_page"


    const val NEW_POST = "xhsdiscover://new_posts"

    const val PAGE_STORE = "xhsdiscover://store/homefeed"

    const val PAGE_TOPIC_NEW = "xhsdiscover://topic/v2"

    const val MUSIC_PAGE = "xhsdiscover://music_page/:musicId"

    const val PREVIEW_PAGE = "xhsdiscover://preview"

    const val PAGE_HOME_FOLLOW = "xhsdiscover://home/follow"

    const val PAGE_HOME_PROFILE = "xhsdiscover://profile"

    const val CAPA_NOTE_POST = "xhsdiscover://post_new_note"  // 笔记

    const val CAPA_EDIT_POST = "xhsdiscover://post_edit_note"  // 编辑笔记

    const val PAGE_IMAGE_SEARCH = "xhsdiscover://image_search"  // 搜图

    const val PAGE_SEARCH_RECOMMEND = "xhsdiscover://search/recommend"

    const val PAGE_MAP_BAIDU = "xhsdiscover://map/baidu"     // 百度地图

    const val ADS_C2S_MONITOR = "xhsdiscover://adsc2smonitor"     // 广告monitor


    /**
     * 通过string构建跳转链接
     * @param base 起始url
     * @param params 参数对，会追加到url后面
     */
    @JvmStatic
    fun buildUrl(base: String?, params: Map<String, Any?>?, path:List<String>? = null): String {
        // A null or empty base gives an empty string rather than a bare query, the same result a
        // caller gets when parsing throws.
        if (base.isNullOrEmpty()) return ""
        // An empty, non-null map returns base untouched and skips the path argument too; a null
        // map still goes on, so path segments can be added with no parameters.
        if (params != null && params.isEmpty()) return base

        try {
            val originUri = Uri.parse(base)
            // The encoded setters copy each part exactly as it appears in base, so escapes already
            // present, such as %20, are kept and not encoded again; Uri.Builder writes the
            // fragment after the query whatever order the setters are called in.
            val url = Uri.Builder()
                .scheme(originUri.scheme)
                .encodedAuthority(originUri.encodedAuthority)
                .encodedPath(originUri.encodedPath)
                .encodedFragment(originUri.encodedFragment)
                .encodedQuery(originUri.encodedQuery)
            path?.forEach {
                // appendEncodedPath adds the text without escaping it, so each segment must
                // already be percent-encoded, and a segment containing a slash adds more than one
                // path level.
                url.appendEncodedPath(it)
            }
            // Parameters go after any query already in base, in the map's iteration order; a key
            // that is already present is repeated, not replaced, so base ?a=1 plus a to 2 gives
            // ?a=1&a=2.
            params?.forEach {
                val key = it.key
                val value = it.value
                if (!key.isBlank() && value != null) {
                    if (value is String) {
                        if (!value.isBlank()) {
                            // appendQueryParameter escapes both key and value, unlike the path and
                            // query copied from base in encoded form.
                            url.appendQueryParameter(key, value)
                        }
                    } else {
                        // A non-String value is written with toString, so numbers and booleans
                        // appear as their text, and the blank check above is not applied to it.
                        url.appendQueryParameter(key, value.toString())
                    }
                }

            }
            return url.toString()
        } catch (e: Exception) {
            // Any exception is only printed and falls through to the empty-string return, so to
            // the caller a failure looks the same as a null base.
            e.printStackTrace()
        }

        return ""
    }

    /**
     * 通过string 单独拼path和queryparam的方法
     * */
    @JvmStatic
    fun buildUrl(base: String?, vararg argumentValues: Pair<String, Any?>, path: List<String>? = null): String {
        // Follows the same empty-base rule as the map overload, so both overloads return "" for a
        // missing route.
        if (base.isNullOrEmpty()) return ""

        // With no pairs, base is returned as it is and the path argument is not applied; to add
        // only path segments, call the map overload with a null map.
        if (argumentValues.isEmpty()) return base

        // mapOf keeps the last value for a repeated key, so a to 1 followed by a to 2 sends only
        // a=2, unlike a key already in base, which gets repeated.
        val map = mapOf(*argumentValues)

        // Because path comes after the vararg, Kotlin callers must name it, and with no
        // JvmOverloads, Java callers must pass it explicitly.
        return buildUrl(base, map, path)
    }

 
}
