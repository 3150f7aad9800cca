/*
 * Writes a nullable note position, plus one, into an event builder for trackMiniProgramGoodsClick.
 */
package app.tracking.notegoods;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class NullableNotePositionSetter extends Lambda implements Function1 {
   public final Integer position;

   public NullableNotePositionSetter(Integer position) {
      super(1);
      this.position = position;
   }

   @Override
   public Object invoke(Object receiver) {
      invoke((TrackEventBuilder) receiver);
      return Unit.INSTANCE;
   }

   public final void invoke(TrackEventBuilder builder) {
      Intrinsics.checkParameterIsNotNull(builder, "$receiver");
      // A null position, the default that the $default method supplies when bit 4 is set, leaves
      // the position unset; position 3 is reported as 4.
      if(this.position != null) {
         builder.setPosition(this.position.intValue() + 1);
      }

   }
}
