package app.core.matrix.feature.nns

import android.content.Context
import com.lorvodex.android.xhscomm.router.Routers
import com.lorvodex.matrix.R
import com.lorvodex.matrix.minezo.entities.NoteFeed
import com.lorvodex.matrix.v2.nns.shop.VideoShopDialog
import com.lorvodex.matrix.v2.nns.shop.VideoShopInfo
import com.uber.autodispose.ScopeProvider
import io.reactivex.Completable

/**
 * Opens what a video note's next-step strip leads to, where that is a page or the note's shop rather than a dialog
 * of its own: the event page (301) and the commerce page (203) through the step's deep link, and the shop sheet of a
 * note. Each page is told the note it was opened from.
 */
object NnsLauncher {

    /** Opens the event page of the note's next step; false when the note has no step or no screen took its link. */
    fun openNnsPage(controller: ScopeProvider, context: Context, note: NoteFeed): Boolean =
        openStepLink(context, note, note.source)

    /** Opens the commerce page of the note's next step for the feed [source]. */
    fun openCommercePage(context: Context, note: NoteFeed, source: String): Boolean =
        openStepLink(context, note, source)

    /**
     * Shows the shop sheet of note [noteId], titled as the step names it, for the feed [source] ([pageSource] goes
     * along with its goods request). The sheet closes when [controller], the screen part that opened it, ends.
     */
    fun showShopDialog(controller: ScopeProvider, context: Context, noteId: String, source: String, pageSource: String) {
        val dialog = VideoShopDialog(context, VideoShopInfo(noteId, 0, true, source, "", "video", "", "",
            pageSource, context.getString(R.string.matrix_nns_shop_dialog_title)))
        dialog.show()
        Completable.wrap(controller.requestScope()).subscribe { dialog.dismiss() }
    }

    private fun openStepLink(context: Context, note: NoteFeed, source: String): Boolean {
        val link = note.nextStep?.link?.takeIf { it.isNotEmpty() } ?: return false
        return Routers.build(link)
            .withString("note_id", note.id)
            .withInt("position", note.position)
            .withString("source", source)
            .open(context)
    }
}
