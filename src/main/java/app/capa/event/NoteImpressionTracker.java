/*
 * Fills a FloatPairBuilder with the note type given at construction plus TagTracker's static
 * sessionId and editSource.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import tracker.model.FloatPairBuilder;
import tracker.model.NoteType;

public final class NoteImpressionTracker extends Lambda implements Function1 {
   public final NoteType noteType;

   public NoteImpressionTracker(NoteType noteType) {
      super(1);
      this.noteType = noteType;
   }

   public final void invoke(FloatPairBuilder receiver) {
      Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
      receiver.setNoteType(this.noteType);
      TagTracker tracker = TagTracker.INSTANCE;
      // sessionId and editSource are read at invocation, not at construction, so later changes to
      // them show up; sessionId goes into the note id field.
      receiver.setNoteId(TagTracker.sessionId);
      receiver.setEditSource(TagTracker.editSource);
   }

   @Override
   public Object invoke(Object receiver) {
      this.invoke((FloatPairBuilder)receiver);
      return Unit.INSTANCE;
   }
}
