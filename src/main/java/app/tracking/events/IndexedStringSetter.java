package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class IndexedStringSetter extends Lambda implements Function1 {
   public final int $index;
   public final String $value;

   /**
    * Value comes before index here, the reverse of IndexedValueSetter's constructor.
    */
   public IndexedStringSetter(String value, int index) {
      super(1);
      this.$value = value;
      this.$index = index;
   }

   @Override
   public Object invoke(Object receiver) {
      invoke((TrackEventBuilder) receiver);
      return Unit.INSTANCE;
   }

   /**
    * Source index is read at invoke time, not captured: index 4 with source index 2 gives 3; any
    * index below the source index gives zero or less, unclamped.
    */
   public final void invoke(TrackEventBuilder receiver) {
      Intrinsics.b(receiver, "$receiver");
      receiver.setText(this.$value);
      // 1-based position, shifted by the tracker's source index
      receiver.setRelativePosition(1 + this.$index - NoteTracker.INSTANCE.getSourceIndex());
   }
}
