package com.lorvodex.matrix.v2.dislike

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.core.matrix.feature.dislike.args.DislikeArgs
import app.core.matrix.feature.dislike.args.FeedbackArgs
import app.error.ErrorLogger
import app.network.retrofit.RetrofitManager
import com.lorvodex.sharesdk.api.ShareOperateService
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Sends "fewer like this" for the note of [dislike], named by the page of [feedback] and targeting the note it was
 * given on. A dislike the back end took reaches [success] and then [onTaken]; a failure is logged.
 */
internal fun sendDislike(
    feedback: FeedbackArgs,
    dislike: DislikeArgs,
    success: Observer<Unit>,
    onTaken: () -> Unit
): Disposable =
    RetrofitManager.getService(ShareOperateService::class.java)
        .dislikeRecommend(dislike.note.id, feedback.source, feedback.noteId)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            if (it.success) {
                success.onNext(Unit)
                onTaken()
            }
        }, { ErrorLogger.logError(it) })

/** One row a reason, in the given order; tapping a row hands its reason to [onPick]. */
internal fun reasonList(context: Context, reasons: List<String>, onPick: (String) -> Unit): LinearLayout {
    val padding = (16 * context.resources.displayMetrics.density).toInt()
    return LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        for (reason in reasons) {
            addView(TextView(context).apply {
                text = reason
                setPadding(padding, padding, padding, padding)
                setOnClickListener { onPick(reason) }
            }, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
