/*
 * Single shared Kotlin function that hands a TrackTargetBuilder to
 * TrackingLauncher.onSessionStart, which sets its action to session_start; sendReport passes it to
 * EventTracker.configureEvent.
 */
package app.tracking;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import tracker.model.TrackTargetBuilder;

public final class SessionStartFunction implements Function1<TrackTargetBuilder, Unit> {
    public static final SessionStartFunction instance = new SessionStartFunction();

    private SessionStartFunction() {
    }

    @Override
    public Unit invoke(TrackTargetBuilder trackTargetBuilder) {
        return TrackingLauncher.onSessionStart(trackTargetBuilder);
    }
}
