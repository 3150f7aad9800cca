/*
 * Holds one video's playback settings as public fields with defaults, alongside plain getters and
 * setters. Only some of those fields cross a Parcel. writeToParcel writes a marker of 1 and then
 * nine values in a fixed order. The nested ParcelCreator reads the same values back in the same
 * order into a new instance. The nested VideoSource pairs a description with a URL, and instances
 * are kept in the sources list, which never enters the parcel.
 */
package com.lorvodex.redplayer.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import app.player.core.VideoTrackModel;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Playback settings for one video. Parcelling keeps the video, cover, note, ratio and play settings (what the
 * full-screen page needs); the rest comes back with the defaults set below.
 */
public final class RedVideoData implements Parcelable {

    /**
     * Android finds the unparcelling logic through a public static field with exactly this name,
     * so renaming it breaks reading instances back.
     */
    public static final Parcelable.Creator CREATOR = new ParcelCreator();

    public String noteId = "";
    /**
     * Has no initializer, so it stays null until setSources runs. setSources stores null as well,
     * without any check.
     */
    public List<VideoSource> sources;
    public String videoUrl = "";
    public String coverUrl = "";
    /**
     * Written as 9 / 16f so the division happens in float and gives 0.5625. With two int operands
     * it would truncate to 0.
     */
    public float ratioWH = (9 / 16f);
    public boolean volumeStatus = true;
    public boolean isLoop = false;
    public boolean isMineZo = false;
    public String trackId = "";
    public boolean autoStart = false;
    /**
     * Starts at -1, while progress below starts at Java's default of 0. Both cross a parcel as
     * longs, so the values come back exactly.
     */
    public long duration = -1L;
    public long progress;
    public VideoTrackModel.NoteType sourceType = VideoTrackModel.NoteType.FOLLOW;
    public String authorId = "";
    public float volumeLevel = 0.5F;
    public boolean showCover = true;
    public boolean enableGesture = true;
    /**
     * Kotlin's emptyList is read-only, so calling add on this default throws. Replace the list
     * through setTags instead.
     */
    public List<String> tags = CollectionsKt.emptyList();
    /**
     * Holds -1 until setIndex is called. It is not parcelled, so a copy read from a parcel is back
     * at -1.
     */
    public int index=-1;
    /** Where the player caches this video; blank means the app's external cache dir. */
    public String videoCachePath = "";

    /**
     * The description is fixed when the object is built, while the URL can be replaced later
     * through setUrl.
     */
    public static final class VideoSource {
        public final String desc;
        public String url;

        public VideoSource(String desc, String url) {
            // Both arguments are checked, so a null passed from Java throws here instead of being
            // stored.
            Intrinsics.checkParameterIsNotNull(desc, "desc");
            Intrinsics.checkParameterIsNotNull(url, "url");

            this.desc = desc;
            this.url = url;
        }

        public final String getDesc() {
            return this.desc;
        }

        public final void setUrl(String url) {
            Intrinsics.checkParameterIsNotNull(url, "<set-?>");
            this.url = url;
        }

        public final String getUrl() {
            return this.url;
        }
    }

    // Reads the presence marker written by writeToParcel, then the fields it wrote.
    public static final class ParcelCreator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            // A value of 0 yields null.
            if (parcel.readInt() == 0) {
                return null;
            }
            // Fields are read in exactly the order writeToParcel writes them. Moving a line on
            // either side shifts every later value into the wrong field, for example reading a
            // float where an int was written.
            RedVideoData data = new RedVideoData();
            data.noteId = parcel.readString();
            data.videoUrl = parcel.readString();
            data.coverUrl = parcel.readString();
            data.ratioWH = parcel.readFloat();
            // Booleans travel as ints, and any nonzero value reads as true, matching the 1 or 0
            // that writeToParcel writes.
            data.isLoop = parcel.readInt() != 0;
            data.autoStart = parcel.readInt() != 0;
            data.volumeStatus = parcel.readInt() != 0;
            data.duration = parcel.readLong();
            data.progress = parcel.readLong();
            return data;
        }

        @Override
        public final Object[] newArray(int i2) {
            return new RedVideoData[i2];
        }
    }


    public final void setRatioWH(float ratioWH) {
        this.ratioWH = ratioWH;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setProgress(long progress) {
        this.progress = progress;
    }


    public final void setCoverUrl(String coverUrl) {
        // Throws on null, like the other checked String setters here. setVideoUrl and setSources,
        // by contrast, store whatever they are given.
        Intrinsics.checkParameterIsNotNull(coverUrl, "<set-?>");
        this.coverUrl = coverUrl;
    }


    public final void setTags(List<String> tags) {
        Intrinsics.checkParameterIsNotNull(tags, "<set-?>");
        this.tags = tags;
    }


    public final void setSourceType(VideoTrackModel.NoteType videoSource) {
        Intrinsics.checkParameterIsNotNull(videoSource, "<set-?>");
        this.sourceType = videoSource;
    }


    public final void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public final boolean getAutoStart() {
        return this.autoStart;
    }

    public final List<String> getTags() {
        return this.tags;
    }

    public final void setVolumeLevel(float volumeLevel) {
        this.volumeLevel = volumeLevel;
    }


    public final void setDuration(long duration) {
        this.duration = duration;
    }


    public final void setNoteId(String noteId) {
        Intrinsics.checkParameterIsNotNull(noteId, "<set-?>");
        this.noteId = noteId;
    }


    public final void setSources(List<VideoSource> sources) {
        this.sources = sources;
    }


    public final void setShowCover(boolean showCover) {
        this.showCover = showCover;
    }

    public final String getCoverUrl() {
        return this.coverUrl;
    }


    public final void setTrackId(String trackId) {
        Intrinsics.checkParameterIsNotNull(trackId, "<set-?>");
        this.trackId = trackId;
    }


    public final void setEnableGesture(boolean enableGesture) {
        this.enableGesture = enableGesture;
    }


    public final void setAuthorId(String authorId) {
        Intrinsics.checkParameterIsNotNull(authorId, "<set-?>");
        this.authorId = authorId;
    }

    public final boolean getShowCover() {
        return this.showCover;
    }


    public final void setMineZo(boolean mineZo) {
        this.isMineZo = mineZo;
    }

    public final boolean getEnableGesture() {
        return this.enableGesture;
    }

    /**
     * There is no null check, so videoUrl can become null. writeString and readString carry a null
     * through the parcel and return it as null.
     */
    public final void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }


    public final void setLoop(boolean loop) {
        this.isLoop = loop;
    }

    public final long getProgress() {
        return this.progress;
    }


    public final void setVolumeStatus(boolean volumeStatus) {
        this.volumeStatus = volumeStatus;
    }

    public final int getIndex() {
        return this.index;
    }


    public final long getDuration() {
        return this.duration;
    }

    public final String getNoteId() {
        return this.noteId;
    }

    public final VideoTrackModel.NoteType getSourceType() {
        return this.sourceType;
    }

    public final float getRatioWH() {
        return this.ratioWH;
    }

    public final String getTrackId() {
        return this.trackId;
    }

    public final List<VideoSource> getSources() {
        return this.sources;
    }

    public final String getAuthorId() {
        return this.authorId;
    }

    public final String getVideoCachePath() {
        return this.videoCachePath;
    }

    public final String getVideoUrl() {
        return this.videoUrl;
    }

    public final float getVolumeLevel() {
        return this.volumeLevel;
    }

    public final boolean getVolumeStatus() {
        return this.volumeStatus;
    }


    public final boolean getMineZo() {
        return this.isMineZo;
    }

    public final boolean getLoop() {
        return this.isLoop;
    }


    @Override
    public String toString() {
        // Only eleven values are printed: noteId, videoUrl, sources, coverUrl, ratioWH,
        // volumeStatus, isLoop, isMineZo, trackId and autoStart. The sources list is appended
        // after ';' using its own toString, and prints as "null" before setSources is called.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("RedVideoData(noteId='");
        stringBuilder.append(this.noteId);
        stringBuilder.append("', videoUrl='");
        stringBuilder.append(this.videoUrl);
        stringBuilder.append(';');
        stringBuilder.append(this.sources);
        stringBuilder.append("', coverUrl='");
        stringBuilder.append(this.coverUrl);
        stringBuilder.append("', ratioWH=");
        stringBuilder.append(this.ratioWH);
        stringBuilder.append(", volumeStatus=");
        stringBuilder.append(this.volumeStatus);
        stringBuilder.append(", isLoop=");
        stringBuilder.append(this.isLoop);
        stringBuilder.append(", isMineZo=");
        stringBuilder.append(this.isMineZo);
        stringBuilder.append(", trackId='");
        stringBuilder.append(this.trackId);
        stringBuilder.append("', autoStart=");
        stringBuilder.append(this.autoStart);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    public int describeContents() {
        // Returns 0 because the parcel carries only primitives and strings, with no file
        // descriptors.
        return 0;
    }

    // A presence marker, then the fields createFromParcel reads.
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // The 1 is the first value createFromParcel reads, and it tells that method an instance
        // follows.
        parcel.writeInt(1);
        parcel.writeString(this.noteId);
        parcel.writeString(this.videoUrl);
        parcel.writeString(this.coverUrl);
        parcel.writeFloat(this.ratioWH);
        parcel.writeInt(this.isLoop ? 1 : 0);
        parcel.writeInt(this.autoStart ? 1 : 0);
        parcel.writeInt(this.volumeStatus ? 1 : 0);
        parcel.writeLong(this.duration);
        parcel.writeLong(this.progress);
    }
}
