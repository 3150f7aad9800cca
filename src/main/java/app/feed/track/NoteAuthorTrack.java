package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import tracker.model.ActionType;
import tracker.model.ClickTag;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

/**
 * Records a click on the note author at the end of a video, with the entrance derived from index.
 */
public final class NoteAuthorTrack extends Lambda implements Function1 {
    public final int index;

    public NoteAuthorTrack(int index) {
        super(1);
        this.index = index;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder $receiver) {
        Intrinsics.b($receiver, "$receiver");
        $receiver.setItemType(ItemType.note_author);
        $receiver.setAction(ActionType.click);
        // toNoteSource decides how an index maps to an entrance. The index is passed without
        // adding 1, unlike in the page-index tracks.
        $receiver.setEntranceType(NoteSourceMappingsKt.toNoteSource(this.index));
        $receiver.setClickTag(ClickTag.video_end_click);
    }
}
