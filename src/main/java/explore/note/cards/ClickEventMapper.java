/*
 * Maps each click signal, a Unit, to a CardClickEvent that holds the card's adapter position, the
 * note item and whether the row is tagged as showing a user tip. It is an RxJava Function for a
 * map step on a click stream. The stored holder is cast to ContainerViewHolder, so any other
 * ComponentsViewHolder subtype fails with ClassCastException.
 */
package explore.note.cards;

import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.redview.R;

import feed.component.ComponentsViewHolder;
import feed.component.ContainerViewHolder;

import io.reactivex.functions.Function;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ClickEventMapper implements Function<Unit, CardComponent.CardClickEvent> {

    public final ComponentsViewHolder holder;
    public final NoteItemBean item;

    public ClickEventMapper(ComponentsViewHolder componentsViewHolder, NoteItemBean noteItemBean) {
        this.holder = componentsViewHolder;
        this.item = noteItemBean;
    }

    @Override
    public final CardComponent.CardClickEvent apply(Unit unit) {
        Intrinsics.checkParameterIsNotNull(unit, "it");
        // The position is read when the click arrives, not when the mapper is built. Comparing the
        // tag to true makes a missing or non-Boolean tag count as false.
        return new CardComponent.CardClickEvent(((ContainerViewHolder) this.holder).getOriginHolder().getAdapterPosition(), this.item, Intrinsics.areEqual(((ContainerViewHolder) this.holder).getOriginHolder().itemView.getTag(R.id.red_view_explore_tag_user_tip), (Object) true));
    }
}
