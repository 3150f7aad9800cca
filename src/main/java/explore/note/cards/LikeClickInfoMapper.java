/*
 * Maps each like-area click to a LikeClickInfo. The bean is fixed when the mapper is built at bind
 * time, while the position is read from the holder on every click.
 */
package explore.note.cards;

import com.lorvodex.entities.NoteItemBean;

import feed.component.ContainerViewHolder;

import io.reactivex.functions.Function;

import kotlin.Unit;

public final class LikeClickInfoMapper implements Function<Unit, ExploreLikeNoteDelegate.LikeClickInfo> {
    public final ContainerViewHolder holder;
    public final NoteItemBean bean;

    public LikeClickInfoMapper(ContainerViewHolder holder, NoteItemBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public final ExploreLikeNoteDelegate.LikeClickInfo apply(Unit it) {
        // The Unit click value is ignored; only the holder and the bean shape the result.
        return new ExploreLikeNoteDelegate.LikeClickInfo(holder.getOriginPosition(), bean);
    }
}
