/*
 * Fills the note type, note id and author id of a note builder; applyNoteType registers it through
 * configureRequest, which all four of the helper's track methods call.
 */
package app.tracking.notegoods;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.FloatPairBuilder;
import tracker.model.NoteType;

public final class VideoNoteSetter extends Lambda implements Function1 {
   public final String authorId;
   public final String noteId;
   public final String noteType;

   public VideoNoteSetter(String noteType, String noteId, String authorId) {
      super(1);
      this.noteType = noteType;
      this.noteId = noteId;
      this.authorId = authorId;
   }

   @Override
   public Object invoke(Object receiver) {
      invoke((FloatPairBuilder) receiver);
      return Unit.INSTANCE;
   }

   public final void invoke(FloatPairBuilder builder) {
      Intrinsics.checkParameterIsNotNull(builder, "$receiver");
      NoteType type;
      // Only an exact, case-sensitive match of video gives video_note; any other value, including
      // Video in another case, gives short_note. The id and author are then copied as given.
      if(Intrinsics.areEqual(this.noteType, "video")) {
         type = NoteType.video_note;
      } else {
         type = NoteType.short_note;
      }

      builder.setNoteType(type);
      builder.setNoteId(this.noteId);
      builder.setAuthorId(this.authorId);
   }
}
