/*
 * Writes the presenter's adapter and trackHelper fields directly. injectMembers is empty;
 * VideoCommentListComponentImpl.injectPresenterMembers calls the two static setters, adapter
 * first.
 */
package app.comment.list;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.notes.feed.CommentListManager;
import dagger.MembersInjector;

public final class VideoCommentListPresenterInjector
        implements MembersInjector<VideoCommentListPresenter> {

    @Override
    public void injectMembers(VideoCommentListPresenter instance) {
        // Fields are injected through the static methods below.
    }

    public static void setAdapter(VideoCommentListPresenter videoCommentListPresenter, MultiTypeAdapter multiTypeAdapter) {
        // Overwrites the field unconditionally with the adapter instance the controller also
        // holds.
        videoCommentListPresenter.adapter = multiTypeAdapter;
    }

    public static void setTrackHelper(VideoCommentListPresenter videoCommentListPresenter, CommentListManager repository) {
        videoCommentListPresenter.trackHelper = repository;
    }
}
