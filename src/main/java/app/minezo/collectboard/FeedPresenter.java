package app.minezo.collectboard;

import android.app.Dialog;
import android.content.Context;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.v2.nns.shop.VideoShopDialog;
import com.lorvodex.matrix.v2.nns.shop.VideoShopInfo;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.notes.track.NoteTrackUtils;
import app.minezo.noteclick.VideoFeedItemController;
import app.lib.matrix.feature.videofeed.item.event.AuthorActions;
import app.feed.action.EngagesAction;
import app.feed.action.OtherActions;
import app.feed.action.VideoActions;
import app.feed.action.VideoStatusActions;
import app.lib.matrix.ui.dialog.DialogBuilder;
import feed.notecard.base.BinderOnlyComponent;
import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observable;

/**
 * Gives the controller access to the binder's adapter, streams and progress subject, and opens
 * dialogs. It holds no state of its own.
 */
public final class FeedPresenter extends BinderOnlyComponent<VideoFeedItemController> {
    public FeedPresenter(VideoFeedItemController binder) {
        super(binder);
        Intrinsics.checkParameterIsNotNull(binder, "binder");
    }

    public final MultiTypeAdapter getAdapter() {
        return getBinder().getAdapter();
    }

    /**
     * Each getter returns a binder stream under another name: getAuthorEvents returns
     * getRequestActions, getFollowEvents returns getHeaderActions, getOpenEvents returns
     * getGoodsActions. Trace by the binder method, not the getter name.
     */
    public final Observable<AuthorActions> getAuthorEvents() {
        return this.getBinder().getRequestActions();
    }

    public final Observable<OtherActions> getFollowEvents() {
        return this.getBinder().getHeaderActions();
    }

    public final Observable<EngagesAction> getOpenEvents() {
        return this.getBinder().getGoodsActions();
    }


    public final Observable<VideoActions> getJumpEvents() {
        return this.getBinder().getVideoShareEvents();
    }


    public final PublishSubject<Integer> getProgressSubject() {
        return getBinder().getProgressSubject();
    }

    public final Observable<VideoStatusActions> getLikeEvents() {
        return getBinder().getActions();
    }

    /**
     * The callback runs only through the first listener given to DialogBuilder. The second
     * listener does nothing.
     */
    public final void showConfirmDialog(Context context, Function0<Unit> callback) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        Dialog dialog = DialogBuilder.createDialog(context, new CallbackClickListener(callback), NoOpClickListener.INSTANCE);
        dialog.show();

    }

    /**
     * note.getUser() must be non-null, or this throws NullPointerException. The id, type, user id
     * and track info come from note, while idx, isOrderPage, source, sourceNoteId and layerTitle
     * pass through unchanged.
     */
    public final void showShopDialog(XhsActivity activity, NoteFeed note, int idx, boolean isOrderPage, String source, String sourceNoteId, String layerTitle) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(note, "note");
        Intrinsics.checkParameterIsNotNull(source, "source");
        Intrinsics.checkParameterIsNotNull(sourceNoteId, "sourceNoteId");
        Intrinsics.checkParameterIsNotNull(layerTitle, "layerTitle");
        VideoShopDialog videoShopDialog = new VideoShopDialog(activity, new VideoShopInfo(note.getId(), idx, isOrderPage, source, sourceNoteId, "video", note.getType(), note.getUser().getId(), NoteTrackUtils.getTrackExtra(note), layerTitle, null, false));
        videoShopDialog.show();
    }

}
