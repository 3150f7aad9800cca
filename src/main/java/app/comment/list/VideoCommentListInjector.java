/*
 * Assigns dependencies straight onto the public fields of a VideoCommentListController, with one
 * static setter per field. The component calls these setters itself, and injectMembers does
 * nothing. Several setters write fields whose names differ from the setter's, so check the mapping
 * below when renaming either side.
 */
package app.comment.list;

import com.lorvodex.entities.AtUserInfo;
import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.comment.model.entities.CommentInfo;
import com.lorvodex.matrix.v2.notedetail.itembinder.empty.EmptyBinder;
import com.lorvodex.matrix.v2.notedetail.itembinder.loadmore.LoadMoreBinder;
import com.lorvodex.matrix.v2.notedetail.itembinder.parentcomment.ParentCommentBinder;
import com.lorvodex.matrix.v2.notedetail.itembinder.subcomment.SubCommentBinder;
import com.lorvodex.matrix.v2.notedetail.itembinder.subcommentloadmore.SubCommentLoadMoreBinder;
import com.lorvodex.matrix.v2.videofeed.commentlist.VideoCommentListController;
import com.lorvodex.matrix.videofeed.utils.VideoFeedGuideManager;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.notes.feed.CommentListManager;
import dagger.MembersInjector;
import io.reactivex.subjects.PublishSubject;
import kotlin.Pair;

public final class VideoCommentListInjector implements MembersInjector<VideoCommentListController> {
    public VideoCommentListInjector() {
        super();
    }

    @Override
    public void injectMembers(VideoCommentListController instance) {
        // Fields are injected through the static methods below.
    }

    /**
     * No setter checks its argument; the component null-checks each value before passing it in.
     */
    public static void setActivity(VideoCommentListController videoCommentListController, XhsActivity xhsActivity) {
        videoCommentListController.activity = xhsActivity;
    }

    public static void setCommentInfo(VideoCommentListController videoCommentListController, CommentInfo commentInfo) {
        videoCommentListController.commentInfo = commentInfo;
    }

    /**
     * The five binder setters receive objects from the memoized providers and are called after all
     * Dependency values have been set.
     */
    public static void setEmptyBinder(VideoCommentListController videoCommentListController, EmptyBinder emptyBinder) {
        videoCommentListController.emptyBinder = emptyBinder;
    }

    public static void setLoadMoreBinder(VideoCommentListController videoCommentListController, LoadMoreBinder loadMoreBinder) {
        videoCommentListController.loadMoreBinder = loadMoreBinder;
    }

    public static void setParentCommentBinder(VideoCommentListController videoCommentListController, ParentCommentBinder parentCommentBinder) {
        videoCommentListController.parentCommentBinder = parentCommentBinder;
    }

    public static void setSubCommentBinder(VideoCommentListController videoCommentListController, SubCommentBinder subCommentBinder) {
        videoCommentListController.subCommentBinder = subCommentBinder;
    }

    public static void setSubCommentLoadMoreBinder(VideoCommentListController videoCommentListController, SubCommentLoadMoreBinder subCommentLoadMoreBinder) {
        videoCommentListController.subCommentLoadMoreBinder = subCommentLoadMoreBinder;
    }

    public static void setVideoFeedGuideManager(VideoCommentListController videoCommentListController, VideoFeedGuideManager videoFeedGuideManager) {
        videoCommentListController.videoFeedGuideManager = videoFeedGuideManager;
    }

    /**
     * The adapter given here is the same instance the presenter receives through
     * VideoCommentListPresenterInjector.setAdapter, because the component's adapter provider is
     * memoized.
     */
    public static void setAdapter(VideoCommentListController videoCommentListController, MultiTypeAdapter multiTypeAdapter) {
        videoCommentListController.adapter = multiTypeAdapter;
    }

    /**
     * Writes the repository field, not a field named after the setter; the component passes
     * noteParams from the Dependency here.
     */
    public static void setTrackManager(VideoCommentListController videoCommentListController, CommentListManager repository) {
        videoCommentListController.repository = repository;
    }

    /**
     * Stores the Pair<Integer, Boolean> subject as commentCountCallBackSubject; the component
     * passes Dependency.pairSubject here.
     */
    public static void setFoldSubject(VideoCommentListController videoCommentListController, PublishSubject<Pair<Integer, Boolean>> publishSubject) {
        videoCommentListController.commentCountCallBackSubject = publishSubject;
    }

    /**
     * Stores the AtUserInfo subject as videoCommentListTextInputCallBackSubject, fed from
     * Dependency.atUserSubject.
     */
    public static void setAtUserSubject(VideoCommentListController videoCommentListController, PublishSubject<AtUserInfo> publishSubject) {
        videoCommentListController.videoCommentListTextInputCallBackSubject = publishSubject;
    }
}
