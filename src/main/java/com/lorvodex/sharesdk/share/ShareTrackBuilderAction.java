/*
 * Copies its captured link into a tracking StateBuilder, so the context of the share event records
 * which link was shared.
 */
package com.lorvodex.sharesdk.share;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.StateBuilder;

public final class ShareTrackBuilderAction extends Lambda implements Function1 {
    public final String link;

    public ShareTrackBuilderAction(String link) {
        super(1);
        this.link = link;
    }

    public final void invoke(StateBuilder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        receiver.setLink(link);
    }

    /**
     * Bridge for untyped callers: it casts to StateBuilder and returns Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object receiver) {
        invoke((StateBuilder) receiver);
        return Unit.INSTANCE;
    }
}
