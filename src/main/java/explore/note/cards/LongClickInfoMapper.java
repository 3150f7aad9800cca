/*
 * Maps each long press on a card to a LongClickInfo carrying the bound note, the origin holder's
 * item view, the anchor view and the position. All values except the bean are read from the holder
 * when the press arrives.
 */
package explore.note.cards;

import android.widget.ImageView;

import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.redview.R;

import feed.component.ComponentsViewHolder;
import feed.component.ContainerViewHolder;

import io.reactivex.functions.Function;

import kotlin.Unit;

public final class LongClickInfoMapper implements Function<Unit, ExploreOthersNoteDelegate.LongClickInfo> {
    public final NoteItemBean bean;
    public final ComponentsViewHolder holder;

    public LongClickInfoMapper(NoteItemBean bean, ComponentsViewHolder holder) {
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public final ExploreOthersNoteDelegate.LongClickInfo apply(Unit it) {
        // The view with id anchorView must be an ImageView, or the cast throws when the press
        // arrives.
        return new ExploreOthersNoteDelegate.LongClickInfo(bean, ((ContainerViewHolder) holder).getOriginHolder().itemView, (ImageView) holder.getView(R.id.anchorView), ((ContainerViewHolder) holder).getOriginPosition());
    }
}
