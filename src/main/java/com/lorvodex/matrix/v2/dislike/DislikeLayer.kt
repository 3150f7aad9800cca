package com.lorvodex.matrix.v2.dislike

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import app.core.matrix.feature.dislike.args.DislikeArgs
import app.core.matrix.feature.dislike.args.FeedbackArgs
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * The layer over a video feed that lists why the viewer dislikes a note. Picking a reason sends the dislike; once
 * the back end took it, [success] gets a Unit (the feed then drops the note) and, with
 * [DislikeArgs.dismissOnSuccess], the layer closes.
 */
class DislikeLayer(
    activity: Activity,
    private val reasons: List<String>,
    private val feedback: FeedbackArgs,
    private val success: Observer<Unit>,
    private val dislike: DislikeArgs
) : Dialog(activity) {

    private var request: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(reasonList(context, reasons) { pick() })
    }

    private fun pick() {
        request?.dispose()
        request = sendDislike(feedback, dislike, success) {
            if (dislike.dismissOnSuccess) {
                dismiss()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        request?.dispose()
    }
}
