/*
 * A lambda that fills a Frame.Builder with the user id, a fan count formatted by CountFormatter,
 * and the item index. GoodsTracker.trackAddCart builds one per add-to-cart event and passes it to
 * configureFrame.
 */
package app.profile.goods;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.util.CountFormatter;

import org.jetbrains.annotations.NotNull;

import app.data.tracker.model.Frame;

public final class FansTrack extends Lambda implements Function1 {
   public final String userId;
   public final String fans;
   public final int index;

   @Override
   public Object invoke(Object arg) {
      // Casts to Frame.Builder, so a wrong argument type fails with ClassCastException.
      this.applyFans((Frame.Builder)arg);
      return Unit.INSTANCE;
   }

   public final void applyFans( @NotNull Frame.Builder $receiver) {
      Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
      $receiver.setUserId(this.userId);
      // The fans string is stored unformatted and converted only when the frame is filled.
      $receiver.setFans(CountFormatter.format(this.fans));
      $receiver.setIndex(this.index);
   }

   public FansTrack( String  userId, String  fans, int index) {
      super(1);
      this.userId = userId;
      this.fans = fans;
      this.index = index;
   }
}
