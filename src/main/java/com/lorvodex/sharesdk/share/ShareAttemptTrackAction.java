/*
 * Marks a tracking event builder with the share_attempt action. It keeps no state, so the single
 * INSTANCE made in the static block is shared by every caller.
 */
package com.lorvodex.sharesdk.share;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.TrackTargetBuilder;

public final class ShareAttemptTrackAction extends Lambda implements Function1 {
    public static final ShareAttemptTrackAction INSTANCE;

    public ShareAttemptTrackAction() {
        super(1);
    }

    public final void invoke(TrackTargetBuilder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        receiver.setAction(ActionType.share_attempt);
    }

    /**
     * Generic Function1 entry point: it casts the argument to TrackTargetBuilder and returns
     * Unit.INSTANCE, which Kotlin callers expect from a lambda that returns Unit.
     */
    @Override
    public Object invoke(Object receiver) {
        invoke((TrackTargetBuilder) receiver);
        return Unit.INSTANCE;
    }

    static {
        ShareAttemptTrackAction instance = new ShareAttemptTrackAction();
        INSTANCE = instance;
    }
}
