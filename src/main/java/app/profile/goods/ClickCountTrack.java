/*
 * A lambda that writes a count into a TrackEventBuilder. GoodsTracker.trackGoodsClick builds a new
 * one for each goods click and passes it to configureApp.
 */
package app.profile.goods;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import tracker.model.TrackEventBuilder;

public final class ClickCountTrack extends Lambda implements Function1 {
   public final int count;

   @Override
   public Object invoke(Object arg) {
      this.invoke((TrackEventBuilder)arg);
      return Unit.INSTANCE;
   }

   public final void invoke(@NotNull final TrackEventBuilder $receiver) {
      Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
      // Records one more than the stored value, so a count of 0 is reported as 1 and a count of 4
      // as 5.
      $receiver.setCount(this.count + 1);
   }

   public ClickCountTrack( int count) {
      super(1);
      this.count = count;
   }
}
