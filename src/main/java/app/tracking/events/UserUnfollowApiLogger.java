package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

/**
 * No captured state, so every call writes the same user item, unfollow_api action and
 * note_in_single_user_rec entrance.
 */
public final class UserUnfollowApiLogger extends Lambda implements Function1 {
   public static final UserUnfollowApiLogger INSTANCE = new UserUnfollowApiLogger();

   public UserUnfollowApiLogger() {
      super(1);
   }

   /**
    * Casts to TrackTargetBuilder; any other receiver throws ClassCastException instead of logging.
    */
   @Override
   public Object invoke(Object receiver) {
      invoke((TrackTargetBuilder) receiver);
      return Unit.INSTANCE;
   }

   public final void invoke(TrackTargetBuilder receiver) {
      Intrinsics.b(receiver, "$receiver");
      receiver.setItemType(ItemType.user);
      receiver.setAction(ActionType.unfollow_api);
      receiver.setEntranceType(EntranceType.note_in_single_user_rec);
   }
}
