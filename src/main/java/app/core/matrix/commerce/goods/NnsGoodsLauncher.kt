package app.core.matrix.commerce.goods

import android.content.Context
import com.lorvodex.android.xhscomm.router.Routers
import com.lorvodex.pages.GoodsLayerPage
import com.lorvodex.pages.toBundle

/**
 * Opens the goods layer of a goods item that a note links to, from the note's next-step strip; the page is told the
 * note it was opened from (its id, type and author, the note the feed started at, its media type and the feed's
 * source).
 */
object NnsGoodsLauncher {

    @JvmStatic
    fun openGoodsDetail(
        context: Context,
        goodsId: String,
        contractId: String,
        noteId: String,
        noteType: String,
        noteUserId: String,
        sourceNoteId: String,
        noteMediaType: String,
        source: String
    ): Boolean {
        val page = GoodsLayerPage(goodsId, contractId)
        return Routers.build(page.url, page.toBundle())
            .withString("noteId", noteId)
            .withString("noteType", noteType)
            .withString("noteUserId", noteUserId)
            .withString("sourceNoteId", sourceNoteId)
            .withString("noteMediaType", noteMediaType)
            .withString("source", source)
            .open(context)
    }
}
