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
 * Stateless; every call records a note click from note_in_pieces_trend_rec.
 */
public final class NoteClickLogger extends Lambda implements Function1 {
   public static final NoteClickLogger INSTANCE = new NoteClickLogger();

   public NoteClickLogger() {
      super(1);
   }

   /**
    * A receiver that is not a TrackTargetBuilder throws ClassCastException.
    */
   @Override
   public Object invoke(Object receiver) {
      invoke((TrackTargetBuilder) receiver);
      return Unit.INSTANCE;
   }

   public final void invoke(TrackTargetBuilder receiver) {
      Intrinsics.b(receiver, "$receiver");
      receiver.setItemType(ItemType.note);
      receiver.setAction(ActionType.click);
      receiver.setEntranceType(EntranceType.note_in_pieces_trend_rec);
   }
}
