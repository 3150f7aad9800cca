/*
 * Maps each tap on the user row of a live author to a LiveClickInfo. The bean is captured at bind
 * time; the position is read when the tap arrives.
 */
package explore.note.cards;

import com.lorvodex.entities.NoteItemBean;

import feed.component.ComponentsViewHolder;
import feed.component.ContainerViewHolder;

import io.reactivex.functions.Function;

import kotlin.Unit;

public final class LiveClickInfoMapper implements Function<Unit, ExploreUserNoteDelegate.LiveClickInfo> {
    public final ComponentsViewHolder holder;
    public final NoteItemBean bean;

    public LiveClickInfoMapper(ComponentsViewHolder holder, NoteItemBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public final ExploreUserNoteDelegate.LiveClickInfo apply(Unit it) {
        // The holder must be a ContainerViewHolder; otherwise the cast fails at tap time, not at
        // bind time.
        return new ExploreUserNoteDelegate.LiveClickInfo(((ContainerViewHolder) holder).getOriginPosition(), bean);
    }
}
