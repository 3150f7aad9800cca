package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import tracker.model.ActionType;
import tracker.model.TrackTargetBuilder;

public final class BackPressTracker extends Lambda implements Function1 {
   public static final BackPressTracker INSTANCE = new BackPressTracker();

   public BackPressTracker() {
      super(1);
   }

   @Override
   public Object invoke(Object receiver) {
      this.invoke((TrackTargetBuilder)receiver);
      return Unit.INSTANCE;
   }

   /**
    * Only the action type is set; every other target field keeps whatever the builder already
    * holds.
    */
   public final void invoke(TrackTargetBuilder receiver) {
      Intrinsics.b(receiver, "$receiver");
      receiver.setAction(ActionType.back_to_previous);
   }
}
