/*
 * Opens the comment list as a bottom sheet dialog whose content CommentDialogBuilder builds from a
 * dependency. The dependency is either passed in directly or assembled from a feed note, a track
 * id and a callback. In the second case, one subject of comment changes is shared with the comment
 * UI, and each change is forwarded to the callback.
 */
package com.lorvodex.matrix.v2.videofeed.commentdialog;

import android.content.Context;
import android.view.ViewGroup;

import com.lorvodex.foundation.framework.v2.dialog.XhsBottomSheetDialog;

import app.framework.BaseLinker;
import app.comment.di.CommentDialogBuilder;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.comment.model.entities.CommentInfo;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.videofeed.utils.VideoFeedGuideManager;

import io.reactivex.subjects.PublishSubject;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VideoCommentListDialog extends XhsBottomSheetDialog {

    public final CommentDialogBuilder.Dependency dependency;

    public VideoCommentListDialog(Context context, CommentDialogBuilder.Dependency dependency) {
        super(context);
        this.dependency = dependency;
    }

    /**
     * A feed card's note: the dependency is made from the note, and whether each comment change
     * added one is handed to onCommentChanged.
     */
    public VideoCommentListDialog(XhsActivity activity, NoteFeed note, String trackId, Function1<? super Boolean, Unit> onCommentChanged) {
        this(activity, feedNoteDependency(activity, note, trackId, onCommentChanged));
    }

    /**
     * The subject is subscribed here, before the dependency is handed out, so no change emitted by
     * the comment UI is missed, since a PublishSubject replays nothing to later subscribers. One
     * guide manager is made for each dependency and returned on every call.
     */
    private static CommentDialogBuilder.Dependency feedNoteDependency(final XhsActivity activity, final NoteFeed note,
            final String trackId, final Function1<? super Boolean, Unit> onCommentChanged) {
        final PublishSubject<Pair<Integer, Boolean>> changes = PublishSubject.create();
        changes.subscribe(change -> onCommentChanged.invoke(change.getSecond()));
        final VideoFeedGuideManager guideManager = new VideoFeedGuideManager(activity, null, null, false);
        return new CommentDialogBuilder.Dependency() {
            @Override
            public VideoFeedGuideManager guideManager() {
                return guideManager;
            }

            @Override
            public XhsActivity activity() {
                return activity;
            }

            @Override
            public CommentInfo commentInfo() {
                // A new CommentInfo is built on each call, so the comment count is read from the
                // note at that moment; the note id fills two of its slots.
                return new CommentInfo("", note.getId(), note.getUser().getId(), note.getType(), "", trackId, 0,
                        note.getId(), "", "", note.getCommentsCount(), false);
            }

            @Override
            public PublishSubject<Pair<Integer, Boolean>> pairSubject() {
                return changes;
            }
        };
    }

    @Override
    public BaseLinker<?, ?, ?, ?> createLinker(ViewGroup parentViewGroup) {
        CommentDialogBuilder commentDialogBuilder = new CommentDialogBuilder(dependency);
        return commentDialogBuilder.build(parentViewGroup, this);
    }
}
