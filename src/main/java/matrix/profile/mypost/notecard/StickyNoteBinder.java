/*
 * Binds a note item into a container view holder by giving the sticky label a red top-note
 * background and then showing or hiding that label from the item's sticky flag, inside the layout
 * and under the parent view id that the getters below return.
 */
package matrix.profile.mypost.notecard;

import android.widget.TextView;

import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.matrix.R;

import app.utils.view.ViewUtils2;
import feed.component.ContainerViewHolder;
import feed.component.ItemComponent;

public final class StickyNoteBinder extends ItemComponent<NoteItemBean, ContainerViewHolder> {

    @Override
    public int getLayoutId() {
        return R.layout.matrix_layout_profile_my_posts_sticky;
    }

    /**
     * The background is set again on every bind, so a recycled holder always shows the same red
     * drawable; the null theme loads the drawable without theme attributes.
     */
    @Override
    public void bind(ContainerViewHolder holder, NoteItemBean item) {
        ((TextView) holder.getContainerView().findViewById(R.id.tv_view_sticky)).setBackground(holder.getResources().getDrawable(R.drawable.matrix_bg_profile_top_note_red, null));
        // Shows the label only for sticky notes; 2 is the mask for the omitted default argument
        ViewUtils2.showIf((TextView) holder.getContainerView().findViewById(R.id.tv_view_sticky), item.sticky, null, 2, null);
    }

    @Override
    public int getParentId() {
        // This id comes from the redview library's resources, not from this module's R class.
        return com.lorvodex.redview.R.id.iv_image;
    }
}
