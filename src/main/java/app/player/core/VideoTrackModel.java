/*
 * Mutable record of one video's tracking data: its URL, track id, note id, feed type, timestamps
 * and position index. A new instance starts with empty strings and NOTE_FEED, with -1 marking
 * firstStartTime, startTime and trackIndex as unset. createTime stays 0 and can only be read.
 */
package app.player.core;

public final class VideoTrackModel {
   private long createTime;
   private long firstStartTime;
   private long startTime;
   private int trackIndex;

   private NoteType noteType;
   private String videoUrl;
   private String trackId;
   private String noteId;

   public VideoTrackModel() {
      this.videoUrl = "";
      this.trackId = "";
      this.noteType = NoteType.NOTE_FEED;
      this.noteId = "";
      this.firstStartTime = -1;
      this.startTime = -1;
      this.trackIndex = -1;
   }

   /**
    * Leaves out createTime and trackIndex; noteType prints as the constant's name, not its type
    * label.
    */
   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("VideoTrackModel(videoUrl='");
      sb.append(this.videoUrl);
      sb.append("', trackId='");
      sb.append(this.trackId);
      sb.append("', noteType='");
      sb.append(this.noteType);
      sb.append("', noteId='");
      sb.append(this.noteId);
      sb.append("', firstStartTime=");
      sb.append(this.firstStartTime);
      sb.append(", startTime=");
      sb.append(this.startTime);
      sb.append(')');
      return sb.toString();
   }

   public final void setTrackId(String trackId) {
      this.trackId = trackId;
   }

   /**
    * Each constant carries a label, returned by getType, that differs from its name; for example
    * VIDEO_FEED maps to Video_Feed_V2.
    */
   public static enum NoteType {
      FOLLOW("Follow_Feed"),
      NOTE_FEED("Note_Detail_Feed"),
      VIDEO_FEED("Video_Feed_V2"),
      GUANG("Guang_Feed_V1");

      private final String type;

      private NoteType(String type) {
         this.type = type;
      }

      public final String getType() {
         return this.type;
      }
   }

   /**
    * -1 means no index, and VideoTrackUtils also returns -1 for a null model, so callers cannot
    * tell the two apart.
    */
   public final void setTrackIndex(int trackIndex) {
      this.trackIndex = trackIndex;
   }

   public final int getTrackIndex() {
      return this.trackIndex;
   }

   public final void setVideoUrl(String videoUrl) {
      this.videoUrl = videoUrl;
   }

   public final long getCreateTime() {
      return this.createTime;
   }

   public final void setNoteId(String noteId) {
      this.noteId = noteId;
   }

   public final void setStartTime(long startTime) {
      this.startTime = startTime;
   }

   public final void setNoteType(NoteType noteType) {
      this.noteType = noteType;
   }

   public final long getStartTime() {
      return this.startTime;
   }

   /**
    * Timestamps are stored as given; nothing keeps firstStartTime at or before startTime.
    */
   public final void setFirstStartTime(long firstStartTime) {
      this.firstStartTime = firstStartTime;
   }

   public final long getFirstStartTime() {
      return this.firstStartTime;
   }

   public final String getTrackId() {
      return this.trackId;
   }
}
