package com.lorvodex.matrix.explorefeed.feedback.noteDetail

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.core.matrix.feature.dislike.args.DislikeArgs
import app.core.matrix.feature.dislike.args.FeedbackArgs
import app.framework.BaseController
import app.framework.BaseLinker
import com.lorvodex.entities.BaseUserBean
import com.lorvodex.foundation.framework.v2.dialog.XhsBottomSheetDialog
import com.lorvodex.matrix.v2.dislike.reasonList
import com.lorvodex.matrix.v2.dislike.sendDislike
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * The note detail's feedback sheet: the note's author on top, then the reasons to dislike the note. Picking one sends
 * the dislike as the dislike layer does; once the back end took it, [success] gets a Unit and, with
 * [DislikeArgs.dismissOnSuccess], the sheet closes.
 */
class NoteDetailFeedbackDialog(
    context: Context,
    private val reasons: List<String>,
    private val feedback: FeedbackArgs,
    private val success: Observer<Unit>,
    private val dislike: DislikeArgs,
    private val user: BaseUserBean?
) : XhsBottomSheetDialog(context) {

    override fun createLinker(parentViewGroup: ViewGroup): BaseLinker<*, *, *, *> {
        val view = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        return BaseLinker<LinearLayout, FeedbackController, Any, Any?>(view, FeedbackController(view), null)
    }

    private inner class FeedbackController(private val view: LinearLayout) : BaseController<Any, Any, Any>() {
        private var request: Disposable? = null

        override fun onAttach(savedInstanceState: Bundle?) {
            view.removeAllViews()
            val author = user?.nickname.orEmpty()
            if (author.isNotEmpty()) {
                view.addView(TextView(context).apply { text = author })
            }
            view.addView(reasonList(context, reasons) { pick() })
        }

        private fun pick() {
            request?.dispose()
            request = sendDislike(feedback, dislike, success) {
                if (dislike.dismissOnSuccess) {
                    dismiss()
                }
            }
        }

        override fun onDetach() {
            request?.dispose()
        }
    }
}
