/*
 * Writes a note's position, shifted by one, into an event builder; trackGoodsImpression registers
 * it through configureApp.
 */
package app.tracking.notegoods;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class NoteIndexSetter extends Lambda implements Function1 {
   public final int index;

   public NoteIndexSetter(int index) {
      super(1);
      this.index = index;
   }

   @Override
   public Object invoke(Object receiver) {
      invoke((TrackEventBuilder) receiver);
      return Unit.INSTANCE;
   }

   /**
    * Example: index 0 is reported as 1 and index 4 as 5.
    */
   public final void invoke(TrackEventBuilder builder) {
      Intrinsics.checkParameterIsNotNull(builder, "$receiver");
      // Reported positions are 1-based.
      builder.setPosition(this.index + 1);
   }
}
