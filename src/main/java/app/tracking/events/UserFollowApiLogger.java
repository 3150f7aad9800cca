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
 * Entrance here is note_in_pieces_user_rec, while UserUnfollowApiLogger uses
 * note_in_single_user_rec; keep them distinct when editing either.
 */
public final class UserFollowApiLogger extends Lambda implements Function1 {
   public static final UserFollowApiLogger INSTANCE = new UserFollowApiLogger();

   public UserFollowApiLogger() {
      super(1);
   }

   /**
    * Any receiver other than a TrackTargetBuilder throws ClassCastException.
    */
   @Override
   public Object invoke(Object receiver) {
      invoke((TrackTargetBuilder) receiver);
      return Unit.INSTANCE;
   }

   public final void invoke(TrackTargetBuilder receiver) {
      Intrinsics.b(receiver, "$receiver");
      receiver.setItemType(ItemType.user);
      receiver.setAction(ActionType.follow_api);
      receiver.setEntranceType(EntranceType.note_in_pieces_user_rec);
   }
}
