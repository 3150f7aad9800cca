/*
 * Gives VideoFeedController access to the item binder by forwarding its adapter, its position
 * subject and its event observables, and opens the confirm dialog or the goods list dialog on
 * request. Each accessor calls the binder on every call and caches nothing.
 */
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
import app.feed.action.VideoItemTopicAction;
import app.feed.action.EngagesAction;
import app.feed.action.OtherActions;
import app.feed.action.VideoActions;
import app.feed.action.VideoStatusActions;
import app.common.DialogBuilder;
import feed.notecard.base.BinderOnlyComponent;
import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observable;

public final class FeedPresenter extends BinderOnlyComponent<VideoFeedItemController> {
    public FeedPresenter(VideoFeedItemController binder) {
        super(binder);
        Intrinsics.checkParameterIsNotNull(binder, "binder");
    }

    public final MultiTypeAdapter getAdapter() {
        return getBinder().getAdapter();
    }

    /**
     * Names differ from the binder calls they forward. This method returns observeVideoComplete(),
     * while followEvents, openEvents, commentEvents and videoStatusEvents return
     * observeVideoPause, observeVideoStart, observeVideoError and observeVideoTrackEvents.
     */
    public final Observable<VideoItemTopicAction> jumpEvents() {
        return this.getBinder().observeVideoComplete();
    }

    public final Observable<OtherActions> followEvents() {
        return this.getBinder().observeVideoPause();
    }

    public final Observable<EngagesAction> openEvents() {
        return this.getBinder().observeVideoStart();
    }

    public final Observable<VideoActions> commentEvents() {
        return this.getBinder().observeVideoError();
    }

    public final PublishSubject<Integer> progressSubject() {
        return getBinder().getPositionSubject();
    }

    public final Observable<VideoStatusActions> videoStatusEvents() {
        return getBinder().observeVideoTrackEvents();
    }

    public final void showConfirmDialog(Context context, Function0<Unit> callback) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        // The caller's callback runs only through CallbackClickListener. The other listener is
        // NoOpClickListener, which runs nothing. DialogBuilder decides which button each listener
        // serves.
        Dialog dialog = DialogBuilder.INSTANCE.create(context, new CallbackClickListener(callback), NoOpClickListener.INSTANCE);
        dialog.show();

    }

    public final void showGoodsListDialog(XhsActivity activity, NoteFeed note, int idx, boolean isOrderPage, String source, String sourceNoteId, String layerTitle) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(note, "note");
        Intrinsics.checkParameterIsNotNull(source, "source");
        Intrinsics.checkParameterIsNotNull(sourceNoteId, "sourceNoteId");
        Intrinsics.checkParameterIsNotNull(layerTitle, "layerTitle");
        // Fills VideoShopInfo from the note's id, type, author id and tracking extra, the caller's
        // index, flags and titles, the literal "video", and a fixed null and false for the last
        // two fields. note.getUser() must not return null, or getId() throws NullPointerException
        // before the dialog exists.
        VideoShopDialog videoShopDialog = new VideoShopDialog(activity, new VideoShopInfo(note.getId(), idx, isOrderPage, source, sourceNoteId, "video", note.getType(), note.getUser().getId(), NoteTrackUtils.getTrackExtra(note), layerTitle, null, false));
        videoShopDialog.show();
    }

}
