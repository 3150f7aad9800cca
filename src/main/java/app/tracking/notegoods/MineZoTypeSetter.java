/*
 * Chooses the page tag for a mini-program goods impression, by the same rules MineZoSourceSetter
 * applies to clicks: source first, then the flag, then the default.
 */
package app.tracking.notegoods;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class MineZoTypeSetter extends Lambda implements Function1 {
   public final boolean isVideo;
   public final String source;

   /**
    * trackMiniProgramGoodsImpression passes its isMineZo flag in as isVideo.
    */
   public MineZoTypeSetter(String source, boolean isVideo) {
      super(1);
      this.source = source;
      this.isVideo = isVideo;
   }

   @Override
   public Object invoke(Object receiver) {
      invoke((TrackPageBuilder) receiver);
      return Unit.INSTANCE;
   }

   public final void invoke(TrackPageBuilder builder) {
      Intrinsics.checkParameterIsNotNull(builder, "$receiver");
      CapaTag tag;
      // Example: source home_follow_feed with isVideo true still gives follow_feed; an empty
      // source with isVideo false gives note_detail_r10.
      if(Intrinsics.areEqual(this.source, "home_follow_feed")) {
         tag = CapaTag.follow_feed;
      } else if(this.isVideo) {
         tag = CapaTag.video_feed;
      } else {
         tag = CapaTag.note_detail_r10;
      }

      builder.setPage(tag);
   }
}
