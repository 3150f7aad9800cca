/*
 * A lambda that fills a TrackPageBuilder with a fixed user_page tag and the given user id.
 * GoodsTracker.trackAddCart passes it to configureData.
 */
package app.profile.goods;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class UserPageAction extends Lambda implements Function1 {
   public final String userId;

   @Override
   public Object invoke(Object arg) {
      this.invoke((TrackPageBuilder)arg);
      return Unit.INSTANCE;
   }

   public final void invoke(@NotNull  TrackPageBuilder $receiver) {
      Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
      // The tag is fixed here, unlike ProfileTypeAction, which checks whether the id is the
      // signed-in account.
      $receiver.setPage(CapaTag.user_page);
      $receiver.setUserId(this.userId);
   }

   public UserPageAction( String userId) {
      super(1);
      this.userId = userId;
   }
}
