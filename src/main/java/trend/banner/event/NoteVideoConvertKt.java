/*
 * Converts a NoteVideoInfo into a RedVideoData. It copies the id and URL, computes the
 * width-to-height ratio from the info's own dimensions and tags the result with the VIDEO_FEED
 * source type.
 */
package trend.banner.event;

import app.player.core.VideoTrackModel;
import com.lorvodex.entities.VariableVideo;
import com.lorvodex.matrix.v2.trend.entities.NoteVideoInfo;
import com.lorvodex.redplayer.model.RedVideoData;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class NoteVideoConvertKt {
  public static final RedVideoData covertToRedVideoData(NoteVideoInfo videoInfo) {
    Intrinsics.checkParameterIsNotNull(videoInfo, "$this$covertToRedVideoData");
    RedVideoData data = new RedVideoData();
    data.setNoteId(videoInfo.getId());
    data.setSourceType(VideoTrackModel.NoteType.VIDEO_FEED);
    // The same URL is used as both the cover URL and the video URL.
    data.setCoverUrl(videoInfo.getUrl());
    data.setRatioWH(videoInfo.getWhRatio(videoInfo.getHeight(), videoInfo.getWidth()));
    data.setVideoUrl(videoInfo.getUrl());
    ArrayList urlInfoList = videoInfo.getUrlInfoList();
    // With no variant URLs the sources are left unset. Otherwise each VariableVideo becomes one
    // source built from its description and URL, kept in list order.
    if (urlInfoList.isEmpty()) {
      return data;
    } else {
      ArrayList sources = new ArrayList();
      Iterator iterator = urlInfoList.iterator();

      while(iterator.hasNext()) {
        VariableVideo video = (VariableVideo)iterator.next();
        sources.add(new RedVideoData.VideoSource(video.getDesc(), video.getUrl()));
      }

      data.setSources(sources);
      return data;
    }
  }
}
