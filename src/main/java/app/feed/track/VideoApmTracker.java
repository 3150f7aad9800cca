/*
 * Turns the raw numbers from a video feed player into two kinds of APM reports: a first-screen
 * timing report and a caton report. Each report method first checks that its object arguments are
 * non-null. It then writes one info log line containing every value, with the CDN list rendered as
 * JSON. Next it builds a fresh ApmTracker, sets a measurement name, attaches a
 * FirstScreenInfoBlock or CatonInfoBlock holding the same values, and calls track(). No tracker or
 * block is reused between calls, so the singleton keeps no state across reports.
 */
package app.feed.track;

import com.lorvodex.skynet.gson.GsonHelper;

import java.util.List;

import app.player.stats.model.PlayStats;
import app.player.stats.model.PlaybackReport;
import app.player.util.PlayerLog;
import app.tracker.event.ApmTracker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Logs and reports video APM metrics: first-screen timing and caton (stutter) info.
 */
public final class VideoApmTracker {
    /**
     * A single shared instance. The class has no fields besides this one, so concurrent callers
     * share nothing through it.
     */
    public static final VideoApmTracker INSTANCE = new VideoApmTracker();

    /**
     * The last two parameters are a list and then a player id. This is the reverse of the order
     * FirstScreenInfoBlock's constructor expects, so the call below swaps them.
     */
    public final void trackFirstScreenInfo(int playerCount, long detectorCost, long decoderCost, long playerPrepareCost, int isSoftSolution, int isPreloaded, long firstframeDecodingCost, long firstframeRenderingCost, long playerStartTime, long pageRenderingCost, long pageFirstscreenTime, long playerFirstscreenTime, List<PlaybackReport> cdnList, String playerId) {
        // The second argument is only the label used in the failure message. A null list or id
        // throws before anything is logged or tracked.
        Intrinsics.checkParameterIsNotNull(cdnList, "cdnP");
        Intrinsics.checkParameterIsNotNull(playerId, "playerIdP");
        // The log line lists every argument with a short label so one entry shows the full report.
        // The numeric values are appended as-is, so zero or negative costs appear unchanged.
        StringBuilder newBuilder2 = new StringBuilder();
        newBuilder2.append("\ud83d\udcee trackVideoFirstScreenInfo ");
        newBuilder2.append(GsonHelper.getGson().toJson(cdnList));
        newBuilder2.append(" detectorCostP: ");
        newBuilder2.append(detectorCost);
        newBuilder2.append(' ');
        newBuilder2.append("playerCountP :");
        newBuilder2.append(playerCount);
        newBuilder2.append(" decoderCostP: ");
        newBuilder2.append(decoderCost);
        newBuilder2.append(" playerPrepareCostP:");
        newBuilder2.append(playerPrepareCost);
        newBuilder2.append(" isSoftSolutionP: ");
        newBuilder2.append(isSoftSolution);
        newBuilder2.append(" isPreloadedP: ");
        newBuilder2.append(isPreloaded);
        newBuilder2.append(' ');
        newBuilder2.append("firstframeDecodingCostP :");
        newBuilder2.append(firstframeDecodingCost);
        newBuilder2.append(" firstframeRenderingCostP: ");
        newBuilder2.append(firstframeRenderingCost);
        newBuilder2.append(" playerStartTimeP:");
        newBuilder2.append(playerStartTime);
        newBuilder2.append(" pageRenderingCostP:");
        newBuilder2.append(pageRenderingCost);
        newBuilder2.append(' ');
        newBuilder2.append("pageFirstscreenTimeP: ");
        newBuilder2.append(pageFirstscreenTime);
        newBuilder2.append(" playerFirstscreenTimeP: ");
        newBuilder2.append(playerFirstscreenTime);
        newBuilder2.append(" playerIdP: ");
        newBuilder2.append(playerId);
        // Logging happens before tracking, so the values appear in the log even if building or
        // sending the report later fails.
        PlayerLog.logInfo("RedVideo_video_trackApm_releases\u274c", newBuilder2.toString());

        // A new tracker is made for each report. The steps run in this order: measurement name,
        // then the data block, then track().
        ApmTracker apmTracker = new ApmTracker();
        apmTracker.setMeasurement("apm_video_firstscreen_info");
        // The block only stores the values here. Its setters, including the JSON conversion of the
        // CDN list, run when the tracker invokes it with a builder.
        apmTracker.configureCrashInfo(new FirstScreenInfoBlock(playerCount, detectorCost, decoderCost,
                playerPrepareCost, isSoftSolution, isPreloaded, firstframeDecodingCost, firstframeRenderingCost,
                playerStartTime, pageRenderingCost, pageFirstscreenTime, playerFirstscreenTime, playerId,
                cdnList));
        // Sends the report with the measurement and block configured just above.
        apmTracker.track();

    }

    /**
     * Here the player id comes second and the list fourth. CatonInfoBlock wants the ending type
     * before the list, so the call below passes them in a different order from this signature.
     */
    public final void trackCatonInfo(int playerCount, String playerId, long videoLengthInSec, List<PlayStats> cdnList, String endingType) {
        // All three object parameters must be non-null. Only the int and long values are allowed
        // to take any value.
        Intrinsics.checkParameterIsNotNull(playerId, "playerIdP");
        Intrinsics.checkParameterIsNotNull(cdnList, "cdnP");
        Intrinsics.checkParameterIsNotNull(endingType, "endingType");
        StringBuilder newBuilder = new StringBuilder();
        newBuilder.append("trackVideoCatonInfo ");
        newBuilder.append(GsonHelper.getGson().toJson(cdnList));
        newBuilder.append(" endingType: ");
        newBuilder.append(endingType);
        newBuilder.append(" playerIdP ");
        newBuilder.append(playerId);
        newBuilder.append(" videoLengthInSecP : ");
        newBuilder.append(videoLengthInSec);
        // This is a shorter log than the first-screen one: it includes the CDN JSON, ending type,
        // player id and video length, but not the player count.
        PlayerLog.logInfo("VideoFeedApmTrackUtils_track_jdoe", newBuilder.toString());
        ApmTracker apmTracker = new ApmTracker();
        apmTracker.setMeasurement("apm_video_caton_info");
        // This report goes through configureErrorInfo, whereas the first-screen report uses
        // configureCrashInfo. The block is still filled only when the tracker invokes it.
        apmTracker.configureErrorInfo(new CatonInfoBlock(playerCount, playerId, videoLengthInSec,
                endingType, cdnList));
        // Sends the caton report under the "apm_video_caton_info" measurement.
        apmTracker.track();
    }
}
