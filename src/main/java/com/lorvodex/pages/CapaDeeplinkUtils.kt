/*
 * Holds the string keys and numeric codes used to read and build deeplink parameters, plus
 * keep-annotated data classes that mirror JSON shapes for guides, sources, props and page types.
 * Its one function pairs guide pages with guide texts by index and turns them into a JSON array
 * string. Nothing here keeps state, so calls may come in any order.
 */
package com.lorvodex.pages

import androidx.annotation.Keep
import org.json.JSONArray

object CapaDeeplinkUtils {

    const val DEEPLINK_BIRTHDAY = "birthday"
    const val DEEPLINK_SOURCE = "source"
    const val DEEPLINK_TYPE = "type"
    const val DEEPLINK_ID = "id"
    const val DEEPLINK_PAGE = "page"
    const val DEEPLINK_PAGE_POSITION = "page_position"
    const val DEEPLINK_PAGE_TYPE = "page_type"
    const val DEEPLINK_CONTENT = "content"
    const val DEEPLINK_CONFIG = "config"

    const val DEEPLINK_GUIDERS = "guiders"

    const val DEEPLINK_ALBUM = "album"
    const val DEEPLINK_TAKE_PHOTO = "take_photo"
    const val PAGE_POSITION = "take_video"
    const val DEEPLINK_TAKE_VIDEO = "take_video"
    const val DEEPLINK_MUSIC = "music"
    const val DEEPLINK_FILTER = "filter"
    const val DEEPLINK_STICKERS_CUSTOM = "stickers_custom"

    const val PAGE_TYPE_VIDEO_THEME = "video_theme"

    const val DEEPLINK_ALBUM_IMAGE = "album_image"
    const val DEEPLINK_ALBUM_VIDEO = "album_video"
    const val DEEPLINK_ATTACH = "attach"

    const val DEEPLINK_START_POST_NOTE = "startPostNote"

    const val KEY_DRAFT_SOURCE = "draftSource"
    const val VALUE_DRAFT_FROM_UNEXPECTED_EXIT = 1
    const val VALUE_DRAFT_FROM_PERSONAL_PAGE = 2
    const val VALUE_DRAFT_FROM_HAMBURGER = 3
    const val VALUE_DRAFT_FROM_GUIDE_DIALOG = 5



    //for leica start
    const val LEICA_SOURCE = "leica"
    const val PROP_TRACK_ID = "leica_props_note_detail"
    const val PROP_SUBTYPE = "leica_props"
    //for leica end

    @Keep
    data class Guide(val content: String, val page_position: String)

    @Keep
    data class Source(val ids: String, val type: String, val extraInfo: ExtraInfo)

    @Keep
    data class ExtraInfo(val subType: String, val props_id: String, val track_id: String)

    @Keep
    data class Prop(val props: Props)

    @Keep
    data class Props(val id: String)


    @Keep
    data class PageType(val page_type: String)

    /**
     * For pages [a, b] and texts [x, y] the result is a two-element array whose first object has
     * page_position a and content x.
     */
    fun getGuideText(guidePage: ArrayList<String>, guideText: ArrayList<String>): String {
        if (guidePage.isEmpty()) {
            return ""
        }
        /**
         * Returning early on unequal sizes keeps guideText[index] in range inside the loop.
         */
        if (guidePage.size != guideText.size) {
            return ""
        }
        val guiders = ArrayList<HashMap<String, String>>()

        guidePage.forEachIndexed { index, page ->
            val map = HashMap<String, String>()
            map[DEEPLINK_PAGE_POSITION] = page
            map[DEEPLINK_CONTENT] = guideText[index]
            guiders.add(map)
        }

        /**
         * Any exception is printed and falls through to the empty-string return, so callers never
         * see a throw.
         */
        try {
            return JSONArray(guiders).toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
}
