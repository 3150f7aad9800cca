/*
 * Maps a click signal to a StoreBannersTrack for one multi-column banner cell, combining the bound
 * banner's link, component id and title with the holder's adapter position, tagged
 * "one-column-multi".
 */
package app.banner.binder;

import com.lorvodex.redview.multiadapter.KotlinViewHolder;

import matrix.index.store.model.StoreBannersTrack;
import app.feed.banner.FeedBannerData;
import io.reactivex.functions.Function;
import kotlin.Unit;

public final class ClickEventMapper implements Function<Unit, StoreBannersTrack> {

    public final FeedBannerData item;

    public final KotlinViewHolder holder;

    public ClickEventMapper(FeedBannerData item, KotlinViewHolder holder) {
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final StoreBannersTrack apply(Unit it) {
        // The adapter position is read when the click arrives, not when the cell was bound.
        return new StoreBannersTrack(item.getLink(), item.getComponentId(), holder.getAdapterPosition(), item.getTitle(), "", 0, null, null, "one-column-multi", false, false, 0);
    }
}
