/*
 * Captures the timing and setup values of one first-screen measurement and, when invoked as a
 * one-argument Kotlin function, writes them all onto a VideoFirstScreenEvent.Builder. The fill
 * also sets a fixed event type, a sample rate of 1.0 and the source "videofeed". Every captured
 * field is final and set only in the constructor, so each run of the block writes the same values.
 * The CDN list is the one exception: it is stored by reference and serialized at fill time, so its
 * JSON reflects whatever the list holds then.
 */
package app.feed.track;

import com.lorvodex.skynet.gson.GsonHelper;

import java.util.List;

import app.tracker.apm.model.VideoFirstScreenEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FirstScreenInfoBlock extends Lambda implements Function1 {
    public final int playerCount;
    public final long detectorCost;
    public final long decoderCost;
    public final long playerPrepareCost;
    public final int isSoftSolution;
    public final int isPreloaded;
    public final long firstframeDecodingCost;
    public final long firstframeRenderingCost;
    public final long playerStartTime;
    public final long pageRenderingCost;
    public final long pageFirstscreenTime;
    public final long playerFirstscreenTime;
    public final String playerId;
    public final List cdnList;

    public FirstScreenInfoBlock(int playerCount, long detectorCost, long decoderCost, long playerPrepareCost, int isSoftSolution, int isPreloaded, long firstframeDecodingCost, long firstframeRenderingCost, long playerStartTime, long pageRenderingCost, long pageFirstscreenTime, long playerFirstscreenTime, String playerId, List cdnList) {
        // Arity 1 matches the single-argument invoke below.
        super(1);
        this.playerCount = playerCount;
        this.detectorCost = detectorCost;
        this.decoderCost = decoderCost;
        this.playerPrepareCost = playerPrepareCost;
        this.isSoftSolution = isSoftSolution;
        this.isPreloaded = isPreloaded;
        this.firstframeDecodingCost = firstframeDecodingCost;
        this.firstframeRenderingCost = firstframeRenderingCost;
        this.playerStartTime = playerStartTime;
        this.pageRenderingCost = pageRenderingCost;
        this.pageFirstscreenTime = pageFirstscreenTime;
        this.playerFirstscreenTime = playerFirstscreenTime;
        this.playerId = playerId;
        this.cdnList = cdnList;
    }

    public final void fillFirstScreenEvent(VideoFirstScreenEvent.Builder applyFirstScreenEvent) {
        // Throws if the builder is null, so no partial fill happens on a missing receiver.
        Intrinsics.checkParameterIsNotNull(applyFirstScreenEvent, "$receiver");
        // Event type, sample rate and source are the same on every fill and are not taken from the
        // constructor. A sample rate of 1.0 asks for every event to be kept.
        applyFirstScreenEvent.setEventType(46);
        applyFirstScreenEvent.setSampleRate(1.0F);
        applyFirstScreenEvent.setPlayerCount(playerCount);
        applyFirstScreenEvent.setSource("videofeed");
        applyFirstScreenEvent.setDetectorCost(detectorCost);
        applyFirstScreenEvent.setDecoderCost(decoderCost);
        applyFirstScreenEvent.setPlayerPrepareCost(playerPrepareCost);
        // The two flag fields are ints and are passed through unchanged. No check limits them to 0
        // or 1, so any int the caller supplied reaches the builder.
        applyFirstScreenEvent.setIsSoftSolution(isSoftSolution);
        applyFirstScreenEvent.setIsPreloaded(isPreloaded);
        applyFirstScreenEvent.setFirstframeDecodingCost(firstframeDecodingCost);
        applyFirstScreenEvent.setFirstframeRenderingCost(firstframeRenderingCost);
        applyFirstScreenEvent.setPlayerStartTime(playerStartTime);
        applyFirstScreenEvent.setPageRenderingCost(pageRenderingCost);
        applyFirstScreenEvent.setPageFirstscreenTime(pageFirstscreenTime);
        applyFirstScreenEvent.setPlayerFirstscreenTime(playerFirstscreenTime);
        applyFirstScreenEvent.setPlayerId(playerId);
        // Uses the shared Gson instance, as VideoApmTracker does for its log line. The list is
        // therefore serialized twice per report, once for logging and once here.
        applyFirstScreenEvent.setCdnInfo(GsonHelper.getGson().toJson(cdnList));

    }

    @Override
    public Object invoke(Object p) {
        // The cast throws ClassCastException for any argument that is not a
        // VideoFirstScreenEvent.Builder. The fill's result is discarded and Unit.INSTANCE is
        // returned to satisfy Function1.
        fillFirstScreenEvent((VideoFirstScreenEvent.Builder) p);
        return Unit.INSTANCE;
    }
}
