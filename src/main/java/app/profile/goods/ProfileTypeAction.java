/*
 * A lambda that fills a TrackPageBuilder with a page tag and a user id.
 * GoodsTracker.trackGoodsClick passes a new one to configureData for each goods click.
 */
package app.profile.goods;

import app.account.AccountManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class ProfileTypeAction extends Lambda implements Function1 {
   public final String userId;

   @Override
   public Object invoke(Object arg) {
      this.invoke((TrackPageBuilder)arg);
      return Unit.INSTANCE;
   }

   /**
    * AccountManager is asked at the moment the event is built, so the tag follows the account
    * signed in at that time. The signed-in user's own id gives profile_page, and any other id
    * gives user_page.
    */
   public final void invoke(@NotNull  TrackPageBuilder $receiver) {
      Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
      // own profile vs. someone else's page
      CapaTag pageTag = AccountManager.isCurrentUser(this.userId) ? CapaTag.profile_page : CapaTag.user_page;
      $receiver.setPage(pageTag);
      $receiver.setUserId(this.userId);
   }

   public ProfileTypeAction(String  userId) {
      super(1);
      this.userId = userId;
   }
}
