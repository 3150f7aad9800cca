/*
 * Drives the comment list bottom sheet. Once the controller is injected, onAttach wires the
 * presenter's close and comment-manage clicks and the comment-count stream, sizes the sheet and
 * renders its title and manage entry, then registers the screenshot listener on the shared
 * ScreenshotShareManager. onDetach unregisters that same listener. The injected fields act as
 * late-initialised values: the getters and lifecycle methods throw
 * UninitializedPropertyAccessException when one was never set, so injection has to finish before
 * onAttach.
 */
package app.comment.di;

import android.os.Bundle;
import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.foundation.framework.v2.dialog.XhsBottomSheetDialog;
import com.lorvodex.matrix.comment.model.entities.CommentInfo;
import app.framework.BaseController;
import app.router.RoutePaths;
import app.screenshot.ScreenshotShareManager;
import app.track.CommentManageTracker;
import app.utils.rx.ViewClicks;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 视频评论列表弹窗：关闭弹窗、进入评论管理、刷新评论数标题
 */
public final class CommentListController extends BaseController<CommentListPresenter, CommentListController, CommentListLinker> {

    /**
     * Supplies the count, the note author id and the note id that the title, the manage entry and
     * the tracker read.
     */
    public CommentInfo commentInfo;

    public XhsActivity activity;

    public XhsBottomSheetDialog dialog;

    public io.reactivex.subjects.PublishSubject<Pair<Integer, Boolean>> commentCountSubject; // 评论数变化时刷新标题

    /**
     * Added to the shared ScreenshotShareManager in onAttach and removed in onDetach; replacing it
     * between those calls would remove a different object than the one that was added.
     */
    public CommentScreenshotListener screenshotListener;

    /**
     * Returns the injected activity or throws UninitializedPropertyAccessException, so a call made
     * before injection fails at once instead of returning null.
     */
    public final XhsActivity getActivity() {
        XhsActivity xhsActivity = this.activity;
        if (xhsActivity != null) {
            return xhsActivity;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activity");
        throw null;
    }

    public final XhsBottomSheetDialog getDialog() {
        XhsBottomSheetDialog xhsBottomSheetDialog = this.dialog;
        if (xhsBottomSheetDialog != null) {
            return xhsBottomSheetDialog;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dialog");
        throw null;
    }

    @Override
    public void onAttach(Bundle savedInstanceState) {
        super.onAttach(savedInstanceState);
        // Streams are bound before the listener is added, so a missing presenter value or count
        // subject throws here and the listener is never registered.
        bindStreams();
        ScreenshotShareManager screenshotShareManager = ScreenshotShareManager.instance;
        CommentScreenshotListener screenshotListener = this.screenshotListener;
        if (screenshotListener != null) {
            screenshotShareManager.addListener(screenshotListener);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("videoCommentListScreenshot");
            throw null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ScreenshotShareManager screenshotShareManager = ScreenshotShareManager.instance;
        CommentScreenshotListener screenshotListener = this.screenshotListener;
        if (screenshotListener != null) {
            screenshotShareManager.removeListener(screenshotListener);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("videoCommentListScreenshot");
            throw null;
        }
    }

    public final CommentInfo getCommentInfo() {
        CommentInfo commentInfo = this.commentInfo;
        if (commentInfo != null) {
            return commentInfo;
        }
        Intrinsics.throwUninitializedPropertyAccessException("commentInfo");
        throw null;
    }

    /**
     * Subscribes the close and manage clicks first, then the count subject; if the subject was
     * never injected, both click subscriptions already exist when the exception is thrown.
     */
    public final void bindStreams() {
        // 关闭
        ViewClicks.subscribe(getPresenter().closeClicks(), this, new CloseAction());
        // 评论管理
        ViewClicks.subscribe(getPresenter().commentManageClicks(), this, new CommentManageAction());

        io.reactivex.subjects.PublishSubject<Pair<Integer, Boolean>> countSubject = this.commentCountSubject;
        if (countSubject != null) {
            ViewClicks.subscribe(countSubject, this, new CommentCountAction());
            // Sizes the sheet before the title and manage entry are bound from the note's current
            // comment count.
            getPresenter().adjustHeight();
            getPresenter().bindCommentCount(getCommentInfo().getCommentCount());
            getPresenter().bindCommentManage(getCommentInfo().getNoteUserId(), getCommentInfo().getCommentCount());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("commentCountCallBackSubject");
            throw null;
        }
    }

    /**
     * 关闭
     */
    final class CloseAction extends Lambda<Unit> implements Function1<Unit, Unit> {

        CloseAction() {
            super(1);
        }

        @Override
        public Unit invoke(Unit unit) {
            Intrinsics.checkParameterIsNotNull(unit, "it");
            CommentListController.this.getDialog().dismiss();
            return Unit.INSTANCE;
        }
    }

    /**
     * 评论管理
     */
    final class CommentManageAction extends Lambda<Unit> implements Function1<Unit, Unit> {

        CommentManageAction() {
            super(1);
        }

        @Override
        public Unit invoke(Unit unit) {
            Intrinsics.checkParameterIsNotNull(unit, "it");
            // Opens the comment page route from the injected activity, then logs the manage click
            // for the current note id.
            Routers.build(RoutePaths.commentPage()).open(CommentListController.this.getActivity());
            CommentManageTracker.trackManageClick(CommentListController.this.getCommentInfo().getNoteId(), true);
            return Unit.INSTANCE;
        }
    }

    /**
     * 评论数量
     */
    final class CommentCountAction extends Lambda<Unit> implements Function1<Pair<? extends Integer, ? extends Boolean>, Unit> {

        CommentCountAction() {
            super(1);
        }

        @Override
        public Unit invoke(Pair<? extends Integer, ? extends Boolean> pair) {
            // Re-renders the title from the count the CommentInfo holds at the moment of each
            // emission.
            CommentListController.this.getPresenter().bindCommentCount(CommentListController.this.getCommentInfo().getCommentCount());
            return Unit.INSTANCE;
        }
    }
}
