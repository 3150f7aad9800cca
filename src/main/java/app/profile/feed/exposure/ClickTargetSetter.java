/*
 * Copies a note's id, author id, type and recommend track id into the click target; the note
 * captured at construction is read only when the lambda runs.
 */
package app.profile.feed.exposure;

import com.lorvodex.entities.NoteItemBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.feed.note.util.NoteTypeHelper;

import tracker.model.FloatPairBuilder;

public final class ClickTargetSetter extends Lambda implements Function1 {
    public final NoteItemBean data;

    public ClickTargetSetter(NoteItemBean data) {
        super(1);
        this.data = data;
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((FloatPairBuilder) receiver);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $receiver.setNoteId(this.data.getId());
        // The note's user must be non-null; its id is read without a check.
        $receiver.setUserId(this.data.getUser().getId());
        // NoteTypeHelper maps the note's type value to the tracker's note type.
        $receiver.setNoteType(NoteTypeHelper.INSTANCE.toNoteType(this.data.getType()));
        $receiver.setTrackId(this.data.getRecommendTrackId());
    }
}
