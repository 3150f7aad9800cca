/*
 * Root composite for a note card that only names its layout. Unlike the child delegates here, it
 * does not override getParentId.
 */
package explore.note.cards;

import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.redview.R;

import feed.component.CompositeComponent;
import feed.component.ComponentsViewHolder;

public final class NoteItemDelegate extends CompositeComponent<NoteItemBean, ComponentsViewHolder> {
    @Override
    public int getLayoutId() {
        return R.layout.red_view_new_explore_note_item_v2;
    }
}
