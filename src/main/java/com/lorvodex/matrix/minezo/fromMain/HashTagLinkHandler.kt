package com.lorvodex.matrix.minezo.fromMain

import android.content.Context
import com.lorvodex.android.xhscomm.router.Routers

/**
 * Opens the page of a tag tapped in a note (a topic, place, goods or brand tag): its own link, else the tag page of
 * its id.
 */
object HashTagLinkHandler {

    @JvmStatic
    fun handleHashTagClick(
        context: Context, type: String, id: String, name: String, link: String, subType: String?,
        noteId: String?, source: String, clickPoint: String, pageCode: String
    ) {
        if (link.isNotEmpty()) {
            Routers.build(link).withString("source", source).open(context)
        } else if (id.isNotEmpty()) {
            Routers.build("xhsdiscover://topic/v2").withString("id", id).withString("source", source).open(context)
        }
    }
}
