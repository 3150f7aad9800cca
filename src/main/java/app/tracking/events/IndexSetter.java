package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class IndexSetter extends Lambda implements Function1 {
   public final int $index;

   public IndexSetter(int index) {
      super(1);
      this.$index = index;
   }

   @Override
   public Object invoke(Object receiver) {
      invoke((TrackEventBuilder) receiver);
      return Unit.INSTANCE;
   }

   /**
    * Index 5 with source index 5 gives 1; the int arithmetic is unchecked and wraps near
    * Integer.MAX_VALUE.
    */
   public final void invoke(TrackEventBuilder receiver) {
      Intrinsics.b(receiver, "$receiver");
      // 1-based position, shifted by the tracker's source index
      receiver.setIndex(1 + this.$index - NoteTracker.INSTANCE.getSourceIndex());
   }
}
