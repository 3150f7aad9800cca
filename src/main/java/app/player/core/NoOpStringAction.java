/*
 * A shared one-argument Kotlin function object that accepts a String and ignores it, for places
 * that require a callback but need no action.
 */
package app.player.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpStringAction extends Lambda implements Function1 {
   public static final NoOpStringAction INSTANCE = new NoOpStringAction();

   public NoOpStringAction() {
      super(1);
   }

   @Override
   public Object invoke(Object obj) {
      // The cast fails for a non-null argument that is not a String.
      invoke((String) obj);
      return Unit.INSTANCE;
   }

   public final void invoke(String str) {
      // Intentionally does nothing.
   }
}
