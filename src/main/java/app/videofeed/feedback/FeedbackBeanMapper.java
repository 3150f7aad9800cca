/*
 * Copies a playback record into a video feedback bean: URL, player and codecs, cache size, played
 * time, frame rate, frame size, a UTC timestamp of the call and the share of the video already
 * played.
 */
package app.videofeed.feedback;

import app.player.core.VideoPlayRecord;

import com.lorvodex.matrix.v2.videofeed.videofeedback.data.VideoFeedbackReasonBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackBeanMapper {
    /**
     * Copies the playback details of the given record into the feedback bean.
     * Does nothing when there is no record.
     */
    public static final void setData(final VideoFeedbackReasonBean bean, final VideoPlayRecord data) {
        Intrinsics.checkParameterIsNotNull(bean, "$this$setData");
        if (data != null) {
            bean.setPlayUrl(data.getVideoUrl());
            bean.setPlayerType(data.getPlayerType());
            bean.setVdecoder(data.getCodecName());
            bean.setAudioCodec(data.getAudioCodec());
            bean.setCacheSize(data.getCacheSize());
            bean.setPlayedDuration(data.getPlayDuration());
            // The pattern ends in a literal Z, which is correct only because the next line sets
            // the zone to UTC.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.CHINA);
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String now = dateFormat.format(new Date());
            Intrinsics.checkExpressionValueIsNotNull(now, "dateFormat.format(Date())");
            bean.setCurrentTime(now);
            // Float division: 30 played of 120 gives 0.25. A zero duration gives Infinity, or NaN
            // if nothing was played, rather than an exception.
            bean.setPlayProgress((float) data.getPlayDuration() / data.getDuration());
            bean.setFps(String.valueOf(data.getFps()));
            bean.setVideoSize(new StringBuilder().append(data.getVideoWidth()).append(':').append(data.getVideoHeight()).toString());
        }
    }
}
