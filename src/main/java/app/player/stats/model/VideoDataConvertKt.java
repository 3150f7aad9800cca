/*
 * Converts RedVideoData into the app's VideoDataSource and VideoTrackModel.
 * convertToRedVideoDataSource copies the source list and builds the track model through
 * toTrackModel. It then passes the URL, cover, progress, tags and model into the data source, so
 * progress reaches both the source and the model's first start time.
 */
package app.player.stats.model;

import com.lorvodex.redplayer.model.RedVideoData;

import java.util.ArrayList;
import java.util.List;

import app.player.core.VideoTrackModel;
import app.video.source.VideoDataSource;

import kotlin.jvm.internal.Intrinsics;

public final class VideoDataConvertKt {
    /**
     * Substitutes -1 for i when bit 1 of mask is set, then delegates; no other mask bit is
     * checked.
     */
    public static /* synthetic */ VideoDataSource convertToRedVideoDataSource$default(RedVideoData redVideoData, int i, int mask, Object obj) {
        if ((mask & 1) != 0) {
            i = -1;
        }
        return convertToRedVideoDataSource(redVideoData, i);
    }

    public static final VideoDataSource convertToRedVideoDataSource(RedVideoData redVideoData, int i) {
        Intrinsics.checkParameterIsNotNull(redVideoData, "$this$convertToRedVideoDataSource");
        ArrayList arrayList = new ArrayList(5);
        List<RedVideoData.VideoSource> sources = redVideoData.getSources();
        // A null source list yields an empty entry list instead of failing.
        if (sources != null) {
            for (RedVideoData.VideoSource videoSource : sources) {
                arrayList.add(new VideoDataSource.SourceEntry(videoSource.getUrl(), videoSource.getDesc()));
            }
        }
        VideoTrackModel trackModel = toTrackModel(redVideoData);
        String videoUrl = redVideoData.getVideoUrl();
        // A missing video URL becomes an empty string, so the data source always gets a non-null
        // URL, while toTrackModel simply leaves the model's URL unset.
        if (videoUrl == null) {
            videoUrl = "";
        }
        return new VideoDataSource(videoUrl, arrayList, redVideoData.getCoverUrl(), null, false, false, false, false, 0L, redVideoData.getProgress(), redVideoData.getTags(), trackModel, 504, null);
    }

    public static final VideoTrackModel toTrackModel(RedVideoData redVideoData) {
        VideoTrackModel videoTrackModel = new VideoTrackModel();
        String videoUrl = redVideoData.getVideoUrl();
        if (videoUrl != null) {
            videoTrackModel.setVideoUrl(videoUrl);
        }
        videoTrackModel.setNoteId(redVideoData.getNoteId());
        videoTrackModel.setTrackId(redVideoData.getTrackId());
        videoTrackModel.setNoteType(redVideoData.getSourceType());
        videoTrackModel.setTrackIndex(redVideoData.getIndex());
        videoTrackModel.setFirstStartTime(redVideoData.getProgress());
        // Runs after setNoteType from the source type, so when getMineZo is true, FOLLOW overrides
        // that value.
        if (redVideoData.getMineZo()) {
            videoTrackModel.setNoteType(VideoTrackModel.NoteType.FOLLOW);
        }
        return videoTrackModel;
    }
}
