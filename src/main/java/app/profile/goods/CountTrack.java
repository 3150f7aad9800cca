/*
 * A lambda that writes a count into a TrackEventBuilder. GoodsTracker.trackAddCart creates one for
 * each add-to-cart event and passes it to configureApp.
 */
package app.profile.goods;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import tracker.model.TrackEventBuilder;

public final class CountTrack extends Lambda implements Function1 {
   public final int count;

   @Override
   public Object invoke(Object arg) {
      this.invoke((TrackEventBuilder)arg);
      return Unit.INSTANCE;
   }

   public final void invoke(@NotNull final TrackEventBuilder $receiver) {
      Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
      // Sends the stored value plus one; for example, a count of 2 is recorded as 3.
      $receiver.setCount(this.count + 1);
   }

   public CountTrack( int count) {
      super(1);
      this.count = count;
   }
}
