/*
 * Sets a StateBuilder's state to the string form of TagTracker.INSTANCE.pageFor, called with the
 * flag stored at construction; its body matches BooleanStateTracker.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import tracker.model.StateBuilder;

public final class VisibilityStateTracker extends Lambda implements Function1 {
   public final boolean enabled;

   public VisibilityStateTracker(boolean enabled) {
      super(1);
      this.enabled = enabled;
   }

   @Override
   public Object invoke(Object receiver) {
      this.invoke((StateBuilder)receiver);
      return Unit.INSTANCE;
   }

   public final void invoke(StateBuilder receiver) {
      Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
      receiver.setState(TagTracker.INSTANCE.pageFor(this.enabled).toString());
   }
}
