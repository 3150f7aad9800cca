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
 * Stateless; every call records a live_card impression from note_in_pieces_trend_rec.
 */
public final class LiveCardImpressionLogger extends Lambda implements Function1 {
   public static final LiveCardImpressionLogger INSTANCE = new LiveCardImpressionLogger();

   public LiveCardImpressionLogger() {
      super(1);
   }

   /**
    * Casts to TrackTargetBuilder, so any other receiver type throws ClassCastException.
    */
   @Override
   public Object invoke(Object receiver) {
      invoke((TrackTargetBuilder) receiver);
      return Unit.INSTANCE;
   }

   public final void invoke(TrackTargetBuilder receiver) {
      Intrinsics.b(receiver, "$receiver");
      receiver.setItemType(ItemType.live_card);
      receiver.setAction(ActionType.impression);
      receiver.setEntranceType(EntranceType.note_in_pieces_trend_rec);
   }
}
