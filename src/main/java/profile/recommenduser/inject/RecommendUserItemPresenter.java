/*
 * Thin presenter over the item binder: it exposes the binder's adapter and its click subjects and
 * applies new item lists. The returned subjects belong to the binder, so anything pushed through
 * them comes from the binder's own events.
 */
package profile.recommenduser.inject;

import androidx.recyclerview.widget.DiffUtil;

import feed.notecard.base.BinderOnlyComponent;

import com.lorvodex.matrix.v2.profile.recommendv2.itembinder.RecommendUserV2ItemBinder;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class RecommendUserItemPresenter extends BinderOnlyComponent<RecommendUserV2ItemBinder> {
    public RecommendUserItemPresenter(RecommendUserV2ItemBinder recommendUserV2ItemBinder) {
        super(recommendUserV2ItemBinder);
        Intrinsics.checkParameterIsNotNull(recommendUserV2ItemBinder, "binder");
    }

    public final MultiTypeAdapter adapter() {
        return getBinder().getAdapter();
    }

    public final PublishSubject<RecommendUserV2ItemBinder.NoteClickInfo> noteClicks() {
        return getBinder().getNoteClicks();
    }

    /**
     * The first value of the pair is the new list and the second is its diff; the order matters
     * because the diff's notifications describe the new list, so the adapter must hold it before
     * dispatchUpdatesTo runs.
     */
    public final void updateItems(Pair<? extends List<? extends Object>, ? extends DiffUtil.DiffResult> pair) {
        Intrinsics.checkParameterIsNotNull(pair, "it");
        getBinder().getAdapter().setItems((List) pair.getFirst());
        pair.getSecond().dispatchUpdatesTo(getBinder().getAdapter());
    }

    public final PublishSubject<RecommendUserV2ItemBinder.UserInfoClick> userInfoClicks() {
        return getBinder().getUserInfoClicks();
    }

    public final PublishSubject<RecommendUserV2ItemBinder.UserLiveClick> userLiveClicks() {
        return getBinder().getUserLiveClicks();
    }
}
