package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import tracker.model.FloatPairBuilder;
import tracker.model.NoteType;

public final class NoteStringTracker extends Lambda implements Function1 {
   public final String noteId;
   public final NoteType noteType;

   public NoteStringTracker(NoteType noteType, String noteId) {
      super(1);
      this.noteType = noteType;
      this.noteId = noteId;
   }

   @Override
   public Object invoke(Object receiver) {
      this.invoke((FloatPairBuilder)receiver);
      return Unit.INSTANCE;
   }

   /**
    * Unlike NoteImpressionTracker, the note id comes from the caller rather than TagTracker, so it
    * is fixed once the tracker is created.
    */
   public final void invoke(FloatPairBuilder receiver) {
      Intrinsics.b(receiver, "$receiver");
      receiver.setNoteType(this.noteType);
      receiver.setNoteId(this.noteId);
   }
}
