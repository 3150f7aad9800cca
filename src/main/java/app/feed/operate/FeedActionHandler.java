/*
 * Kotlin callback that routes each OtherActions event from the video feed items by its type. A
 * double click likes the note carried in the event through LikeAction. A multi click likes the
 * note at the event position and can draw an overlay tip at the touch point. A share click opens
 * the note operate dialog and tracks it, a guide event asks the guide manager to show the
 * double-click guide, and an illegal click hands the position to dismissItem. toggleLike sends a
 * like or unlike through the repository and replaces the adapter's list with the result; any other
 * action type is ignored.
 */
package app.feed.operate;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.v2.videofeed.VideoFeedActivity;
import com.lorvodex.matrix.v2.videofeed.bean.VideoFeedData;
import com.lorvodex.matrix.videofeed.ui.LikeAction;
import com.lorvodex.matrix.videofeed.utils.VideoFeedGuideManager;

import app.account.AccountManager;
import app.matrix.config.FeatureSwitch;
import app.feed.note.util.NoteTypeHelper;
import app.feed.action.OtherActions;
import app.core.matrix.note.convert.mapper.NoteFeedConverter;
import app.core.matrix.helper.dialog.NoteActionHelper;
import app.feed.track.VideoFeedTrackUtils;
import app.core.utils.rx.RxExtensions;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FeedActionHandler extends Lambda<Unit> implements Function1<OtherActions, Unit> {
    public final VideoFeedFragment fragment;

    public FeedActionHandler(VideoFeedFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final void handleEvent(OtherActions otherActions) {
        Intrinsics.checkParameterIsNotNull(otherActions, "it");
        switch (otherActions.getType()) {
            case DOUBLE_CLICK:
                Object data = otherActions.getData();
                // A payload of any other type, or null, becomes null here, so the action is
                // dropped with no like.
                if (!(data instanceof NoteFeed)) {
                    data = null;
                }
                if (((NoteFeed) data) != null) {
                    new LikeAction((NoteFeed) data, (VideoFeedActivity) fragment.getActivity(), otherActions.getPosition(), true).invoke();
                    return;
                }
                return;
            case MULTI_CLICK:
                // Unlike the double click, the note is looked up in the repository by the event
                // position instead of taken from the payload; a null note ends the branch.
                NoteFeed noteFeed = fragment.getRepo().getNoteFeed(otherActions.getPosition());
                if (noteFeed != null) {
                    Object otherData = otherActions.getOtherData();
                    // The MotionEvent is optional: without it no overlay tip is drawn, but
                    // likeNote still runs.
                    if (!(otherData instanceof MotionEvent)) {
                        otherData = null;
                    }
                    MotionEvent motionEvent = (MotionEvent) otherData;
                    // The tip's rotation is the orientation value times 90 degrees, so a value of
                    // 1 turns it by 90 and a value of 2 by 180.
                    if (motionEvent != null) {
                        ((VideoFeedPresenter) fragment.getPresenter()).showOverlayTip(motionEvent.getX(), motionEvent.getY(), fragment.getScreenChangeListener().getOrientation().getValue() * 90.0f, noteFeed.getLikeLottie());
                    }
                    fragment.likeNote(noteFeed, otherActions);
                    return;
                }
                return;
            case SHARE_CLICK:
                data = otherActions.getData();
                if (!(data instanceof NoteFeed)) {
                    data = null;
                }
                NoteFeed noteFeed2 = (NoteFeed) data;
                if (noteFeed2 != null) {
                    boolean isMe = AccountManager.isMe(noteFeed2.getUser().getId());
                    // notVideoOrMulti is true for any type other than "video" and "multi";
                    // TextUtils.equals accepts a null type, and a null type counts as neither.
                    boolean notVideoOrMulti = !TextUtils.equals("video", noteFeed2.getType()) && !TextUtils.equals("multi", noteFeed2.getType());
                    NoteActionHelper.Companion helperCompanion = NoteActionHelper.INSTANCE;
                    XhsActivity activity = fragment.getActivity();
                    // mask 256 lets the ninth argument take its default value
                    NoteActionHelper.Companion.showOperateDialog$default(helperCompanion, activity, NoteFeedConverter.Companion.convert(noteFeed2, noteFeed2.getTrackId()), isMe, notVideoOrMulti, 4, fragment.getRepo().getVideoFeedData().getSourceId(), otherActions.getPosition(), 0, null, NoteTypeHelper.INSTANCE.toNoteType(noteFeed2.getType()), noteFeed2.getPrivacy() != null && noteFeed2.getPrivacy().isPrivate(), FeatureSwitch.operateDialogOption(), new FeedOperateHandler(this, noteFeed2, otherActions), new ShareCallbackAdapter(this, noteFeed2), 256, null);
                    // Tracking uses the same note, position and source id that were passed to the
                    // dialog.
                    VideoFeedTrackUtils.INSTANCE.track(noteFeed2, noteFeed2.getTrackId(), otherActions.getPosition(), fragment.getRepo().getVideoFeedData().getSourceId(), fragment.getRepo().getVideoFeedData().getExtraParams());
                    return;
                }
                return;
            case TRY_SHOW_DOUBLE_CLICK_GUIDE:
                VideoFeedGuideManager guideManager = fragment.getVideoFeedGuideManager();
                data = otherActions.getData();
                if (!(data instanceof NoteFeed)) {
                    data = null;
                }
                NoteFeed noteFeed3 = (NoteFeed) data;
                // findViewHolderAt can return null, and then showGuide gets a null view; a payload
                // that is not a NoteFeed reaches it as a null note.
                RecyclerView.ViewHolder holder = ((VideoFeedPresenter) fragment.getPresenter()).findViewHolderAt(otherActions.getPosition());
                View itemView = null;
                if (holder != null) {
                    itemView = holder.itemView;
                }
                guideManager.showGuide(noteFeed3, itemView, fragment.isGuideShowing, false);
                return;
            case ILLEGAL_CLICK:
                fragment.dismissItem(otherActions.getPosition());
                return;
            default:
                return;
        }
    }

    /**
     * The request behind a like of the note noteId (the item's LikeAction): the repository likes it on the server,
     * or unlikes it when it is liked already, and its list then replaces the adapter's. A double tap and the list's
     * readiness are tracked with the tap.
     */
    public final void toggleLike(String noteId, int position, boolean isDoubleTap, boolean layoutReady) {
        // getNoteIndex turns the id into a list index; if getNote yields null, the method returns
        // before any request or tracking.
        NoteFeed note = fragment.getRepo().getNote(fragment.getRepo().getNoteIndex(noteId));
        if (note == null) {
            return;
        }
        // The request flips the current state: a liked note sends like = false, and an unliked one
        // sends like = true.
        boolean like = !note.getLiked();
        RxExtensions.subscribeWithProvider(fragment.getRepo().likeNote(note, like), fragment, result -> {
            // setItems must come before dispatchUpdatesTo, so that the diff notifications describe
            // the list the adapter now holds.
            fragment.getAdapter().setItems(result.getFirst());
            result.getSecond().dispatchUpdatesTo(fragment.getAdapter());
            return Unit.INSTANCE;
        });
        // Tracking runs right after subscribing and outside the callback, so the tap is recorded
        // even when the request fails.
        VideoFeedData page = fragment.getRepo().getPageData();
        VideoFeedTrackUtils.Companion.trackBoolFlagTap(like, note, note.getTrackId(), position, page.getSourceNoteId(),
                page.getSource(), isDoubleTap, layoutReady);
    }

    @Override
    public final Unit invoke(OtherActions otherActions) {
        handleEvent(otherActions);
        return Unit.INSTANCE;
    }
}
