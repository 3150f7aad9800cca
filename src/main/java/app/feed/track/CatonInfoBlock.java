/*
 * Holds the values of one caton report, captured at construction. When called as a one-argument
 * Kotlin function, it copies them onto a VideoCatonEvent.Builder along with a fixed event type, a
 * sample rate of 1.0 and the source "videofeed". The CDN list is kept by reference and turned into
 * JSON only when the block runs.
 */
package app.feed.track;

import com.lorvodex.skynet.gson.GsonHelper;

import java.util.List;

import app.tracker.apm.model.VideoCatonEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CatonInfoBlock extends Lambda implements Function1 {
    public final int playerCount;
    public final String playerId;
    public final long videoLengthInSec;
    public final String endingType;
    public final List cdnList;

    public CatonInfoBlock(int playerCount, String playerId, long videoLengthInSec, String endingType, List cdnList) {
        // Arity 1 matches invoke, the single-argument entry point the Kotlin runtime calls.
        super(1);
        this.playerCount = playerCount;
        this.playerId = playerId;
        this.videoLengthInSec = videoLengthInSec;
        this.endingType = endingType;
        this.cdnList = cdnList;
    }

    public final void fillCatonEvent(VideoCatonEvent.Builder applyCatonEvent) {
        // Throws right away if the builder is null, before any setter runs.
        Intrinsics.checkParameterIsNotNull(applyCatonEvent, "$receiver");
        applyCatonEvent.setEventType(47);
        applyCatonEvent.setSampleRate(1.0F);
        applyCatonEvent.setSource("videofeed");
        applyCatonEvent.setPlayerCount(playerCount);
        applyCatonEvent.setPlayerId(playerId);
        applyCatonEvent.setVideoLengthInSec(videoLengthInSec);
        applyCatonEvent.setEndingType(endingType);
        // The JSON comes from the shared Gson instance at fill time, so it shows the list's
        // contents when the block runs, not when it was built.
        applyCatonEvent.setCdnInfo(GsonHelper.getGson().toJson(cdnList));
    }

    @Override
    public Object invoke(Object p) {
        // A non-builder argument fails this cast with ClassCastException. Unit.INSTANCE is the
        // Object result Function1 requires.
        fillCatonEvent((VideoCatonEvent.Builder) p);
        return Unit.INSTANCE;
    }
}
