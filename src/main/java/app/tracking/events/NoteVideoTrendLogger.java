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
 * Stateless; every call records a note_video video_start from note_in_single_trend_rec.
 */
public final class NoteVideoTrendLogger extends Lambda implements Function1 {
   public static final NoteVideoTrendLogger INSTANCE = new NoteVideoTrendLogger();

   public NoteVideoTrendLogger() {
      super(1);
   }

   /**
    * Casts to TrackTargetBuilder, so a receiver of any other type throws ClassCastException.
    */
   @Override
   public Object invoke(Object receiver) {
      invoke((TrackTargetBuilder) receiver);
      return Unit.INSTANCE;
   }

   public final void invoke(TrackTargetBuilder receiver) {
      Intrinsics.b(receiver, "$receiver");
      receiver.setItemType(ItemType.note_video);
      receiver.setAction(ActionType.video_start);
      receiver.setEntranceType(EntranceType.note_in_single_trend_rec);
   }
}
