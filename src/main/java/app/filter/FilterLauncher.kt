package app.filter

import android.content.Context
import com.lorvodex.android.xhscomm.router.Routers
import com.lorvodex.pages.CapaDeeplinkUtils
import com.lorvodex.pages.Pages

/**
 * Opens the filter page (the post flow's filter library, [Pages.PAGE_CAPA_FILTER_LIB]) for one filter, the way the
 * app opens pages: through [Routers] and its deep link.
 *
 * The link carries what the post flow reads from its deep links ([CapaDeeplinkUtils] keys): the filter, the source
 * that opened it ([CapaDeeplinkUtils.LEICA_SOURCE] from the user's collected filters), which entries the capture may
 * start in (album, photo, video) and, with [showGuide], the guide bubbles built from [guidePages] and [guideTexts].
 * The note the filter was tapped on, the feed it came from and its position go along as extras.
 */
object FilterLauncher {
    const val EXTRA_NOTE_ID = "note_id"
    const val EXTRA_SOURCE_NOTE_ID = "source_note_id"
    const val EXTRA_POSITION = "position"
    const val EXTRA_FROM_IMAGE = "from_image"
    const val EXTRA_FILTER_NAME = "filter_name"

    /**
     * Opens the page of [filterId] as tapped on note [noteId] at [position] of the feed [sourceNoteId] (a page id or
     * type where the feed has no source note); [fromImage] tells the filter was tapped on a note image. Returns
     * whether a screen took the link.
     */
    @JvmOverloads
    fun launch(
        context: Context, filterId: String, noteId: String, sourceNoteId: String, position: Int, fromImage: Boolean,
        source: String? = null, album: Boolean = false, takePhoto: Boolean = false, takeVideo: Boolean = false,
        showGuide: Boolean = false, guidePages: ArrayList<String>? = null, guideTexts: ArrayList<String>? = null
    ): Boolean {
        val params = linkedMapOf<String, Any?>(
            CapaDeeplinkUtils.DEEPLINK_FILTER to filterId,
            CapaDeeplinkUtils.DEEPLINK_SOURCE to source
        )
        if (album) params[CapaDeeplinkUtils.DEEPLINK_ALBUM] = true
        if (takePhoto) params[CapaDeeplinkUtils.DEEPLINK_TAKE_PHOTO] = true
        if (takeVideo) params[CapaDeeplinkUtils.DEEPLINK_TAKE_VIDEO] = true
        if (showGuide && guidePages != null && guideTexts != null) {
            params[CapaDeeplinkUtils.DEEPLINK_GUIDERS] = CapaDeeplinkUtils.getGuideText(guidePages, guideTexts)
        }
        return Routers.build(Pages.buildUrl(Pages.PAGE_CAPA_FILTER_LIB, params))
            .withString(EXTRA_NOTE_ID, noteId)
            .withString(EXTRA_SOURCE_NOTE_ID, sourceNoteId)
            .withInt(EXTRA_POSITION, position)
            .withBoolean(EXTRA_FROM_IMAGE, fromImage)
            .open(context)
    }

    /** Opens the page of a filter picked from a list, with no note behind it; [filterName] titles the page. */
    fun openFilter(context: Context, filterId: String, filterName: String): Boolean =
        Routers.build(Pages.buildUrl(Pages.PAGE_CAPA_FILTER_LIB, mapOf(CapaDeeplinkUtils.DEEPLINK_FILTER to filterId)))
            .withString(EXTRA_FILTER_NAME, filterName)
            .open(context)
}
