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
 * Stateless; every call records a trend_tag click from note_in_single_trend_rec.
 */
public final class TrendTagClickLogger extends Lambda implements Function1 {
   public static final TrendTagClickLogger INSTANCE = new TrendTagClickLogger();

   public TrendTagClickLogger() {
      super(1);
   }

   /**
    * Casting to TrackTargetBuilder throws ClassCastException for any other receiver type.
    */
   @Override
   public Object invoke(Object receiver) {
      invoke((TrackTargetBuilder) receiver);
      return Unit.INSTANCE;
   }

   public final void invoke(TrackTargetBuilder receiver) {
      Intrinsics.b(receiver, "$receiver");
      receiver.setItemType(ItemType.trend_tag);
      receiver.setAction(ActionType.click);
      receiver.setEntranceType(EntranceType.note_in_single_trend_rec);
   }
}
