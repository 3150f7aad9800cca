package com.lorvodex.matrix.v2.nextstep

import android.app.Activity
import com.lorvodex.android.xhscomm.router.Routers
import com.lorvodex.matrix.minezo.entities.NoteFeed
import com.lorvodex.matrix.notedetail.r10.entities.NewBridgeGoods

/**
 * Opens the "next step" a note offers (its filter, prop, music, album or goods page) at the step's link. The forms
 * differ in what they hand the page: the note, its position in the feed, the track id or the source page.
 */
object NextStepHandler {

    private fun open(activity: Activity, note: NoteFeed, source: String = "", position: Int = -1, trackId: String = "") {
        val step = note.nextStep ?: return
        if (step.link.isEmpty()) {
            return
        }
        Routers.build(step.link)
            .withString("note_id", note.id)
            .withString("source", source)
            .withInt("position", position)
            .withString("track_id", trackId)
            .open(activity)
    }

    /** A step the page itself handles (301, the note's music); it opens like the others. */
    @JvmStatic
    fun handleNextStepInController(host: Any, activity: Activity, note: NoteFeed, position: Int) =
        open(activity, note, position = position)

    @JvmStatic
    fun openNextStep(activity: Activity, note: NoteFeed, position: Int, subPosition: Int, trackId: String) =
        open(activity, note, position = position, trackId = trackId)

    @JvmStatic
    fun openNextStepWithoutTrack(activity: Activity, note: NoteFeed) = open(activity, note)

    @JvmStatic
    fun openNextStepAtPosition(activity: Activity, note: NoteFeed, position: Int) = open(activity, note, position = position)

    @JvmStatic
    fun openNextStepForFollow(activity: Activity, note: NoteFeed, source: String) = open(activity, note, source)

    @JvmStatic
    fun openNextStepFromSource(activity: Activity, note: NoteFeed, source: String) = open(activity, note, source)

    @JvmStatic
    fun openNextStepPageFromSource(activity: Activity, note: NoteFeed, source: String) = open(activity, note, source)

    /** The goods behind a note (bridge type 201): one goods opens its page, several open the note's goods list. */
    @JvmStatic
    fun showBridgeGoods(activity: Activity, note: NoteFeed, goods: NewBridgeGoods, position: Int, subPosition: Int) {
        val single = goods.goods.singleOrNull()
        if (single != null) {
            Routers.build("xhsdiscover://goods/${single.id}").open(activity)
        } else {
            open(activity, note, position = position)
        }
    }
}
