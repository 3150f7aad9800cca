/*
 * Turns each tap on a normal card into a StoreBannersTrack event. The event carries the card's
 * link, id and tracking id and the holder's adapter position, and fills the remaining fields with
 * an empty string, zeros, nulls and false.
 */
package feed.goods.card.binder;

import com.lorvodex.matrix.v2.store.entities.feeds.NormalCardData;
import com.lorvodex.redview.multiadapter.KotlinViewHolder;

import matrix.index.store.model.StoreBannersTrack;

import io.reactivex.functions.Function;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class CardClickMapper implements Function<Unit, StoreBannersTrack> {
    public final NormalCardData $data;
    public final KotlinViewHolder $holder;

    public CardClickMapper(NormalCardData normalCardData, KotlinViewHolder holder) {
        this.$data = normalCardData;
        this.$holder = holder;
    }

    @Override
    public final StoreBannersTrack apply(Unit it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // The position is read when the tap happens, not when the mapper is built, so it reflects
        // where the holder sits at that moment.
        return new StoreBannersTrack(this.$data.getLink(), this.$data.getId(), this.$holder.getAdapterPosition(), "", this.$data.getTrackData().getTrackId(), 0, null, null, null, false, false, 0);
    }
}
