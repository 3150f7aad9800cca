/*
 * Builds the sheet's content as a linker around an inflated view and an inner controller that
 * reads the dialog's constructor fields directly. Once attached, the controller fills the mask
 * image either at once or after a back-end reply, and wires the shoot button. A tap on the button
 * routes to the camera link first and then dismisses the sheet.
 */
package com.lorvodex.matrix.v2.nns.sameprop

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.matrix.feature.common.entities.SamePropRequest
import app.core.matrix.feature.prop.PropInfo
import app.core.utils.rx.subscribeWithScope
import app.error.ErrorLogger
import app.framework.BaseController
import app.framework.BaseLinker
import com.lorvodex.android.xhscomm.router.Routers
import com.lorvodex.foundation.framework.v2.dialog.XhsBottomSheetDialog
import com.lorvodex.matrix.R
import com.lorvodex.matrix.notedetail.NoteDetailService
import com.lorvodex.net.api.XhsApi
import com.lorvodex.pages.CapaDeeplinkUtils
import com.lorvodex.pages.Pages
import com.lorvodex.widgets.XYImageView
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The bottom sheet of the camera prop [propId] a note was made with: it shows the prop's share mask, from
 * [propInfo] when the screen had it loaded and else asked of the back end, and its button opens the camera with
 * that prop, told the note of [request] it was tapped on.
 */
class SamePropDialog(
    private val host: Context,
    private val propId: String,
    private val request: SamePropRequest,
    private val propInfo: PropInfo
) : XhsBottomSheetDialog(host) {

    override fun createLinker(parentViewGroup: ViewGroup): BaseLinker<*, *, *, *> {
        val view = LayoutInflater.from(context).inflate(R.layout.matrix_nns_same_prop_dialog, parentViewGroup, false)
        return BaseLinker<View, PropController, Any, Any?>(view, PropController(view), null)
    }

    private inner class PropController(private val view: View) : BaseController<Any, Any, Any>() {

        override fun onAttach(savedInstanceState: Bundle?) {
            // An id of 0 means the screen had no prop loaded, so the mask is fetched by [propId]
            // instead; any other id uses [propInfo] as it is.
            if (propInfo.id != 0L) {
                showMask(propInfo)
            } else {
                // The reply is observed on the main thread so showMask can touch the view, and it
                // is tied to this controller's scope; a failure is only logged and leaves the mask
                // empty.
                XhsApi.getMainService(NoteDetailService::class.java).getPropInfo(propId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWithScope(this, { showMask(it) }, ErrorLogger::logError)
            }
            // The button is wired before any fetched mask arrives, so the camera can open while
            // the request is still pending.
            view.findViewById<View>(R.id.propShoot)!!.setOnClickListener {
                openCamera()
                dismiss()
            }
        }

        private fun showMask(info: PropInfo) {
            view.findViewById<XYImageView>(R.id.propMask)!!.setImageUrl(info.shareMask)
        }

        private fun openCamera() {
            // The prop subtype, [propId] and the prop track source go into the camera page's link,
            // while the note, its source note and its position go as extras below.
            val link = Pages.buildUrl(Pages.PAGE_CAPA_CAMERA, mapOf(
                CapaDeeplinkUtils.DEEPLINK_TYPE to CapaDeeplinkUtils.PROP_SUBTYPE,
                CapaDeeplinkUtils.DEEPLINK_ID to propId,
                CapaDeeplinkUtils.DEEPLINK_SOURCE to CapaDeeplinkUtils.PROP_TRACK_ID
            ))
            Routers.build(link)
                .withString(EXTRA_NOTE_ID, request.note.id)
                .withString(EXTRA_SOURCE_NOTE_ID, request.sourceNoteId)
                .withInt(EXTRA_POSITION, request.position)
                .open(host)
        }
    }

    private companion object {
        const val EXTRA_NOTE_ID = "note_id"
        const val EXTRA_SOURCE_NOTE_ID = "source_note_id"
        const val EXTRA_POSITION = "position"
    }
}
