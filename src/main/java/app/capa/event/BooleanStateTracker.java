/*
 * Writes a state string into a StateBuilder: the toString of TagTracker.INSTANCE.pageFor, called
 * with the flag captured at construction.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import tracker.model.StateBuilder;

public final class BooleanStateTracker extends Lambda implements Function1 {
   public final boolean enabled;

   public BooleanStateTracker(boolean enabled) {
      super(1);
      this.enabled = enabled;
   }

   public final void invoke(StateBuilder receiver) {
      Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
      receiver.setState(TagTracker.INSTANCE.pageFor(this.enabled).toString());
   }

   @Override
   public Object invoke(Object receiver) {
      this.invoke((StateBuilder)receiver);
      return Unit.INSTANCE;
   }
}
