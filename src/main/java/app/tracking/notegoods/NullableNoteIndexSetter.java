/*
 * Writes a nullable note position, plus one, into an event builder for
 * trackMiniProgramGoodsImpression.
 */
package app.tracking.notegoods;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class NullableNoteIndexSetter extends Lambda implements Function1 {
   public final Integer index;

   public NullableNoteIndexSetter(Integer index) {
      super(1);
      this.index = index;
   }

   @Override
   public Object invoke(Object receiver) {
      invoke((TrackEventBuilder) receiver);
      return Unit.INSTANCE;
   }

   public final void invoke(TrackEventBuilder builder) {
      Intrinsics.checkParameterIsNotNull(builder, "$receiver");
      // A null index leaves the position unset rather than writing any number; index 0 is reported
      // as 1.
      if(this.index != null) {
         builder.setPosition(this.index.intValue() + 1);
      }

   }
}
