/*
 * Sets a note id and a note type on a FloatPairBuilder, turning the captured code string into a
 * note type through NoteTypeHelper. invoke(Object) casts, delegates and returns Unit.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.feed.note.util.NoteTypeHelper;
import tracker.model.FloatPairBuilder;

public final class NoteCodeLogger extends Lambda implements Function1 {
   public final String $code;
   public final String $id;

   /**
    * Id comes before code here, the reverse of the field declaration order.
    */
   public NoteCodeLogger(String id, String code) {
      super(1);
      this.$id = id;
      this.$code = code;
   }

   @Override
   public Object invoke(Object receiver) {
      invoke((FloatPairBuilder) receiver);
      return Unit.INSTANCE;
   }

   public final void invoke(FloatPairBuilder receiver) {
      Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
      receiver.setNoteId(this.$id);
      // The mapping runs on each invoke, not in the constructor, so the code is converted every
      // time the function runs.
      receiver.setNoteType(NoteTypeHelper.INSTANCE.toNoteType(this.$code));
   }
}
