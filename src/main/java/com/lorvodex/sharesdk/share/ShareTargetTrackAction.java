/*
 * Sets a tracking page builder's target to the value ShareTrackHelper.Companion.toTarget derives
 * from the link captured at construction. A new instance is built for each link.
 */
package com.lorvodex.sharesdk.share;

import app.core.share.helper.ShareTrackHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackPageBuilder;

public final class ShareTargetTrackAction extends Lambda implements Function1 {
    public final String link;

    public ShareTargetTrackAction(String link) {
        super(1);
        this.link = link;
    }

    public final void invoke(TrackPageBuilder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        receiver.setTarget(ShareTrackHelper.Companion.toTarget(link));
    }

    /**
     * Bridge for untyped callers: it casts to TrackPageBuilder, which fails for any other argument
     * type, and returns Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object receiver) {
        invoke((TrackPageBuilder) receiver);
        return Unit.INSTANCE;
    }
}
