/*
 * Maps a tap on a note item to a StoreFeedNoteClick that carries the note id, the holder's adapter
 * position at tap time, the note type, and the id of the note's user; NoteBinder pushes these into
 * noteClicks.
 */
package feed.goods.card.binder;

import com.lorvodex.matrix.v2.store.entities.feeds.NoteData;
import com.lorvodex.redview.multiadapter.KotlinViewHolder;

import matrix.index.store.model.StoreFeedNoteClick;

import io.reactivex.functions.Function;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class NoteClickMapper implements Function<Unit, StoreFeedNoteClick> {
    public final NoteData $data;
    public final KotlinViewHolder $holder;

    public NoteClickMapper(NoteData noteData, KotlinViewHolder holder) {
        this.$data = noteData;
        this.$holder = holder;
    }

    @Override
    public final StoreFeedNoteClick apply(Unit it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return new StoreFeedNoteClick(this.$data.getId(), this.$holder.getAdapterPosition(), this.$data.getType(), this.$data.getUser().getId());
    }
}
