package com.lorvodex.matrix.v2.nns.music

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.framework.BaseLinker
import com.lorvodex.foundation.framework.v2.dialog.XhsBottomSheetDialog
import com.lorvodex.matrix.R
import com.lorvodex.matrix.minezo.entities.NoteFeed
import io.reactivex.subjects.PublishSubject

/**
 * The bottom sheet of the music a note uses (see [MusicController]): the screen that opens it hears through
 * [statusSubject] each time the music is started or stopped in it, so it can mark the note's row.
 */
class MusicDialog(
    private val host: Context,
    private val note: NoteFeed,
    private val statusSubject: PublishSubject<MusicController.DialogMusicStatus>
) : XhsBottomSheetDialog(host) {

    override fun createLinker(parentViewGroup: ViewGroup): BaseLinker<*, *, *, *> {
        val view = LayoutInflater.from(context).inflate(R.layout.matrix_nns_music_dialog, parentViewGroup, false)
        return BaseLinker<View, MusicController, Any, Any?>(view, MusicController(host, view, note, statusSubject), null)
    }
}
