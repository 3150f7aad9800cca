/*
 * Converts a click signal from a bound goods card into a StoreBannersTrack that carries the item's
 * link, id, track id and recommend flags.
 */
package feed.goods.card.binder;

import com.lorvodex.matrix.v2.store.entities.feeds.ItemData;
import com.lorvodex.redview.multiadapter.KotlinViewHolder;

import matrix.index.store.model.StoreBannersTrack;

import io.reactivex.functions.Function;

import kotlin.Unit;

public final class ItemClickMapper implements Function<Unit, StoreBannersTrack> {
    public final ItemData data;
    public final KotlinViewHolder holder;

    public ItemClickMapper(ItemData data, KotlinViewHolder holder) {
        this.data = data;
        this.holder = holder;
    }

    /**
     * The position is read when the click happens, so it is the holder's current adapter position,
     * which RecyclerView reports as -1 once the holder is unbound.
     */
    @Override
    public final StoreBannersTrack apply(Unit it) {
        String link = this.data.getLink();
        String id = this.data.getId();
        int position = this.holder.getAdapterPosition();
        String trackId = this.data.getTrackData().getTrackId();
        // mask 2528 leaves the unset arguments at their default values
        return new StoreBannersTrack(link, id, position, "", trackId, 0, null, null, null, this.data.getContainsMore(), this.data.getHasRecommended(), 0);
    }
}
