/*
 * Sets the page tag and the instance id of a page builder; applyNoteMineZo creates it for both
 * trackGoodsImpression and trackGoodsClick.
 */
package app.tracking.notegoods;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class NoteMineZoSetter extends Lambda implements Function1 {
   public final String authorId;
   public final String noteId;
   public final String noteType;

   public NoteMineZoSetter(String authorId, String noteType, String noteId) {
      super(1);
      this.authorId = authorId;
      this.noteType = noteType;
      this.noteId = noteId;
   }

   @Override
   public Object invoke(Object receiver) {
      invoke((TrackPageBuilder) receiver);
      return Unit.INSTANCE;
   }

   /**
    * The checks run in order: authorId equal to home_follow_feed gives follow_feed, else noteType
    * equal to video gives video_feed, else note_detail_r10; noteId is then written as the instance
    * id whatever tag was chosen.
    */
   public final void invoke(TrackPageBuilder builder) {
      Intrinsics.checkParameterIsNotNull(builder, "$receiver");
      CapaTag tag;
      // From applyNoteMineZo this field holds the caller's source. The follow-feed check runs
      // first, so it wins over the video check.
      if(Intrinsics.areEqual(this.authorId, "home_follow_feed")) {
         tag = CapaTag.follow_feed;
      } else if(Intrinsics.areEqual(this.noteType, "video")) {
         tag = CapaTag.video_feed;
      } else {
         tag = CapaTag.note_detail_r10;
      }

      builder.setPage(tag);
      builder.setInstanceId(this.noteId);
   }
}
