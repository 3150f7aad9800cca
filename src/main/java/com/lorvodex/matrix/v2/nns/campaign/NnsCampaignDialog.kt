package com.lorvodex.matrix.v2.nns.campaign

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.framework.BaseController
import app.framework.BaseLinker
import com.lorvodex.android.xhscomm.router.Routers
import com.lorvodex.foundation.framework.v2.dialog.XhsBottomSheetDialog
import com.lorvodex.matrix.R
import com.lorvodex.matrix.minezo.entities.NoteFeed
import com.lorvodex.widgets.XYImageView

/**
 * The bottom sheet of the campaign a note's next step invites to: the step's title and icon, and a button that opens
 * the campaign's page (the step's link), told the note, its position, the feed ([source]) and the note the feed
 * started at.
 */
class NnsCampaignDialog(
    private val host: Context,
    private val note: NoteFeed,
    private val source: String,
    private val sourceNoteId: String
) : XhsBottomSheetDialog(host) {

    override fun createLinker(parentViewGroup: ViewGroup): BaseLinker<*, *, *, *> {
        val view = LayoutInflater.from(context).inflate(R.layout.matrix_nns_campaign_dialog, parentViewGroup, false)
        return BaseLinker<View, CampaignController, Any, Any?>(view, CampaignController(view), null)
    }

    private inner class CampaignController(private val view: View) : BaseController<Any, Any, Any>() {

        override fun onAttach(savedInstanceState: Bundle?) {
            val step = note.nextStep ?: return
            view.findViewById<TextView>(R.id.campaignTitle)!!.text = step.title
            view.findViewById<XYImageView>(R.id.campaignIcon)!!.setImageUrl(step.icon)
            view.findViewById<View>(R.id.campaignJoin)!!.setOnClickListener {
                Routers.build(step.link)
                    .withString("note_id", note.id)
                    .withInt("position", note.position)
                    .withString("source", source)
                    .withString("source_note_id", sourceNoteId)
                    .open(host)
                dismiss()
            }
        }
    }
}
