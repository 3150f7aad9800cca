package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.FloatPairBuilder;
import tracker.model.NoteType;

/**
 * Unlike NoteCodeLogger, the note type is always video_note rather than derived from a code.
 */
public final class VideoNoteLogger extends Lambda implements Function1 {
   public final String $videoId;

   public VideoNoteLogger(String videoId) {
      super(1);
      this.$videoId = videoId;
   }

   /**
    * A receiver that is not a FloatPairBuilder throws ClassCastException.
    */
   @Override
   public Object invoke(Object receiver) {
      invoke((FloatPairBuilder) receiver);
      return Unit.INSTANCE;
   }

   public final void invoke(FloatPairBuilder receiver) {
      Intrinsics.b(receiver, "$receiver");
      receiver.setNoteId(this.$videoId);
      receiver.setNoteType(NoteType.video_note);
   }
}
