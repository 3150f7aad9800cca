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
 * Stateless; video_stop uses note_in_single_user_rec, whereas NoteVideoTrendLogger's video_start
 * uses note_in_single_trend_rec.
 */
public final class NoteVideoStopLogger extends Lambda implements Function1 {
   public static final NoteVideoStopLogger INSTANCE = new NoteVideoStopLogger();

   public NoteVideoStopLogger() {
      super(1);
   }

   /**
    * Casts to TrackTargetBuilder; a receiver of another type throws ClassCastException.
    */
   @Override
   public Object invoke(Object receiver) {
      invoke((TrackTargetBuilder) receiver);
      return Unit.INSTANCE;
   }

   public final void invoke(TrackTargetBuilder receiver) {
      Intrinsics.b(receiver, "$receiver");
      receiver.setItemType(ItemType.note_video);
      receiver.setAction(ActionType.video_stop);
      receiver.setEntranceType(EntranceType.note_in_single_user_rec);
   }
}
