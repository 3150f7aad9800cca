/*
 * Builds the bottom-sheet comment dialog. build() inflates the dialog view and creates a
 * CommentListController. It then assembles a component from the caller's Dependency plus a
 * DialogHolder that wraps the view, controller and dialog, and passes view, controller and
 * component to a CommentListLinker. Because Component also extends CommentListBuilder.Dependency,
 * the same component can be given to the nested comment list builder.
 */
package app.comment.di

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorvodex.entities.AtUserInfo
import com.lorvodex.foundation.framework.v2.XhsActivity
import com.lorvodex.foundation.framework.v2.dialog.XhsBottomSheetDialog
import com.lorvodex.matrix.R
import com.lorvodex.matrix.comment.model.entities.CommentInfo
import com.lorvodex.matrix.v2.videofeed.commentdialog.VideoCommentListDialogView
import com.lorvodex.matrix.videofeed.utils.VideoFeedGuideManager
import app.comment.list.CommentListBuilder
import app.notes.feed.CommentListManager
import io.reactivex.subjects.PublishSubject
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter

class CommentDialogBuilder(dependency: Dependency) : BaseBuilder2<VideoCommentListDialogView, CommentListLinker, CommentDialogBuilder.Dependency>(dependency) {


    interface Component : BaseComponent<CommentListController>, CommentListBuilder.Dependency
    interface Dependency {
        fun guideManager(): VideoFeedGuideManager
        /**
         * Default implementation that builds a new CommentListManager on every call, reading
         * commentInfo() twice for the note id and the note's user id.
         */
        fun noteParams(): CommentListManager {
            return CommentListManager(commentInfo().noteId, commentInfo().noteUserId)
        }
        fun activity(): XhsActivity
        fun commentInfo(): CommentInfo
        fun pairSubject(): PublishSubject<Pair<Int, Boolean>>
        /**
         * Default implementation that makes a new CommentScreenshotListener on every call from
         * activity() and the note id of commentInfo().
         */
        fun presenterDeps(): CommentScreenshotListener {
            return CommentScreenshotListener(activity(), commentInfo().noteId)
        }
    }

    /**
     * Given to the component builder as its module. presenter() and createAtUserSubject() return a
     * new instance on each call, so separate callers share nothing unless a result is kept.
     */
    class DialogHolder(view: VideoCommentListDialogView, controller:CommentListController, val dialog: XhsBottomSheetDialog) : BasePresenter<VideoCommentListDialogView, CommentListController>(view, controller) {
        fun presenter(): CommentListPresenter {
            return CommentListPresenter(view)
        }
        fun createAtUserSubject(): PublishSubject<AtUserInfo> {
            return PublishSubject.create()
        }
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): VideoCommentListDialogView {
        // attachToRoot is false, so the parent only supplies layout params. The cast throws
        // ClassCastException if the layout's root is not a VideoCommentListDialogView.
        return inflater.inflate(R.layout.matrix_activity_bottom_sheet_v2, parentViewGroup, false) as VideoCommentListDialogView
    }

    fun build(parentViewGroup: ViewGroup, dialog: XhsBottomSheetDialog): CommentListLinker {
        val view = createView(parentViewGroup)
        val controller = CommentListController()
        val component = DaggerCommentComponent
            .builder()
            .dependency(dependency)
            .module(DialogHolder(view , controller, dialog))
            .build()
        return CommentListLinker(view, controller, component)
    }
}
