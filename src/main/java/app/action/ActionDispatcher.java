/*
 * Sends one tracking event per call: a fresh EventTracker gets the phone-bind SMS page from
 * PhoneBindReceiver, gets the given action from a new ActionReceiver, and then tracks.
 */
package app.action;

import app.tracker.event.EventTracker;

import kotlin.jvm.internal.Intrinsics;

import tracker.model.ActionType;

public final class ActionDispatcher {
    public static final ActionDispatcher INSTANCE = new ActionDispatcher();

    public final void sendAction(ActionType actionType) {
        Intrinsics.checkParameterIsNotNull(actionType, "action");
        EventTracker trackerBuilder = new EventTracker();
        trackerBuilder.configureData(PhoneBindReceiver.INSTANCE);
        trackerBuilder.configureEvent(new ActionReceiver(actionType));
        trackerBuilder.track();
    }
}
