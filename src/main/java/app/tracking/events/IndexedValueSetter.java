package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class IndexedValueSetter extends Lambda implements Function1 {
   public final int $index;
   public final String $value;

   /**
    * Index comes before value, the reverse of IndexedStringSetter's constructor.
    */
   public IndexedValueSetter(int index, String value) {
      super(1);
      this.$index = index;
      this.$value = value;
   }

   @Override
   public Object invoke(Object receiver) {
      invoke((TrackEventBuilder) receiver);
      return Unit.INSTANCE;
   }

   /**
    * Position is written before the value: index 0 with source index 0 gives 1, and with source
    * index 3 gives -2.
    */
   public final void invoke(TrackEventBuilder receiver) {
      Intrinsics.b(receiver, "$receiver");
      // 1-based position, shifted by the tracker's source index
      receiver.setIndex(1 + this.$index - NoteTracker.INSTANCE.getSourceIndex());
      receiver.setName(this.$value);
   }
}
