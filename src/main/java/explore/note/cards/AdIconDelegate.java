/*
 * Places the ad badge layout over the note's image view and adds no binding beyond the base
 * component's.
 */
package explore.note.cards;

import com.lorvodex.entities.ad.AdsInfo;
import com.lorvodex.redview.R;

import feed.component.ContainerViewHolder;
import feed.component.ItemComponent;

public final class AdIconDelegate extends ItemComponent<AdsInfo, ContainerViewHolder> {

    @Override
    public int getLayoutId() {
        return R.layout.red_view_new_explore_note_ad_icon_v2;
    }

    @Override
    public int getParentId() {
        return R.id.iv_image;
    }

}
