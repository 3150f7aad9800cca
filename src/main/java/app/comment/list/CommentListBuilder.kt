/*
 * Builds the video comment list. build() inflates the list view, creates a
 * VideoCommentListController and assembles a component from the parent's Dependency and a
 * ListHolder. It returns a VideoCommentListRouter holding the view, controller and component.
 * ListHolder supplies the presenter, a MultiTypeAdapter and the binders for parent comments,
 * sub-comments, load-more rows and the empty state. Dependency lists what a parent must provide,
 * and CommentDialogBuilder.Component provides it by extending this interface.
 */
package app.comment.list

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorvodex.entities.AtUserInfo
import com.lorvodex.foundation.framework.v2.XhsActivity
import com.lorvodex.matrix.R
import com.lorvodex.matrix.comment.model.entities.CommentInfo
import com.lorvodex.matrix.v2.notedetail.itembinder.empty.EmptyBinder
import com.lorvodex.matrix.v2.notedetail.itembinder.loadmore.LoadMoreBinder
import com.lorvodex.matrix.v2.notedetail.itembinder.parentcomment.ParentCommentBinder
import com.lorvodex.matrix.v2.notedetail.itembinder.subcomment.SubCommentBinder
import com.lorvodex.matrix.v2.notedetail.itembinder.subcommentloadmore.SubCommentLoadMoreBinder
import com.lorvodex.matrix.v2.videofeed.commentlist.VideoCommentListController
import com.lorvodex.matrix.v2.videofeed.commentlist.VideoCommentListView
import com.lorvodex.matrix.videofeed.utils.VideoFeedGuideManager
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import app.notes.feed.CommentListManager
import io.reactivex.subjects.PublishSubject
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter

class CommentListBuilder(dependency: Dependency) :
    BaseBuilder2<VideoCommentListView, VideoCommentListRouter, CommentListBuilder.Dependency>(dependency) {

    /**
     * Each call creates a fresh view, controller and component. Two routers built by one builder
     * therefore share only what the Dependency methods return.
     */
    fun build(parentViewGroup: ViewGroup): VideoCommentListRouter {
        val view = createView(parentViewGroup)
        val controller = VideoCommentListController()
        val component = VideoCommentListComponentImpl
            .builder()
            .setDependencies(dependency)
            .setModule(ListHolder(view, controller))
            .build()

        return VideoCommentListRouter(view, controller, component)
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): VideoCommentListView {
        // Inflated without attaching to the parent. A layout root of any other type makes the cast
        // throw ClassCastException.
        return inflater.inflate(
            R.layout.matrix_fragment_comment_list_layout_v2,
            parentViewGroup,
            false
        ) as VideoCommentListView
    }


    interface Component : BaseComponent<VideoCommentListController>{
        /**
         * Injects into a VideoCommentListPresenter that already exists, rather than creating one.
         */
        fun injectPresenter(presenter: VideoCommentListPresenter)
    }

    interface Dependency {
        fun noteParams(): CommentListManager
        fun activity(): XhsActivity
        fun atUserSubject(): PublishSubject<AtUserInfo>
        fun guideManager(): VideoFeedGuideManager
        /**
         * The return type is nullable, so implementers may return null and users of the value must
         * handle that case. An implementer that returns a non-null CommentInfo still satisfies
         * this signature.
         */
        fun commentInfo(): CommentInfo?
        fun pairSubject(): PublishSubject<Pair<Int, Boolean>>
    }

    class ListHolder(
        view: VideoCommentListView,
        controller: VideoCommentListController,
    ) : BasePresenter<VideoCommentListView,VideoCommentListController>(view, controller) {
        /**
         * Every factory in this holder returns a new object on each call; the holder caches
         * nothing.
         */
        fun presenter() = VideoCommentListPresenter(view)
        fun adapter() = MultiTypeAdapter()
        fun loadMoreBinder() = LoadMoreBinder()
        fun emptyBinder() = EmptyBinder()
        fun subCommentBinder() = SubCommentBinder()
        fun subCommentLoadMoreBinder() = SubCommentLoadMoreBinder()
        fun parentCommentBinder() = ParentCommentBinder()

    }

}
