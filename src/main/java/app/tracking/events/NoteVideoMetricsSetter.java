package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.FloatPairBuilder;
import tracker.model.NoteType;

public final class NoteVideoMetricsSetter extends Lambda implements Function1 {
   public final float $channelLevel;
   public final String $id;
   public final float $loudness;
   public final String $url;
   public final int $videoDuration;

   /**
    * id and url are both String, and channelLevel and loudness are both float, so swapped
    * call-site arguments compile; videoDuration is the only int.
    */
   public NoteVideoMetricsSetter(String id, String url, float channelLevel, float loudness, int videoDuration) {
      super(1);
      this.$id = id;
      this.$url = url;
      this.$channelLevel = channelLevel;
      this.$loudness = loudness;
      this.$videoDuration = videoDuration;
   }

   @Override
   public Object invoke(Object receiver) {
      invoke((FloatPairBuilder) receiver);
      return Unit.INSTANCE;
   }

   /**
    * Values are passed through unchanged, with no rounding, range check or unit conversion
    * applied.
    */
   public final void invoke(FloatPairBuilder receiver) {
      Intrinsics.b(receiver, "$receiver");
      receiver.setNoteId(this.$id);
      receiver.setNoteType(NoteType.video_note);
      receiver.setSource(this.$url);
      receiver.setFirst(this.$channelLevel);
      receiver.setSecond(this.$loudness);
      receiver.setIndex(this.$videoDuration);
   }
}
