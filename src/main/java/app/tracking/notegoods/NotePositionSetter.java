/*
 * Writes a note position plus one into an event builder; trackGoodsClick registers it through
 * configureApp, as NoteIndexSetter does for impressions.
 */
package app.tracking.notegoods;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class NotePositionSetter extends Lambda implements Function1 {
   public final int position;

   public NotePositionSetter(int position) {
      super(1);
      this.position = position;
   }

   @Override
   public Object invoke(Object receiver) {
      invoke((TrackEventBuilder) receiver);
      return Unit.INSTANCE;
   }

   /**
    * Example: position 2 is reported as 3.
    */
   public final void invoke(TrackEventBuilder builder) {
      Intrinsics.checkParameterIsNotNull(builder, "$receiver");
      // Reported positions are 1-based.
      builder.setPosition(this.position + 1);
   }
}
