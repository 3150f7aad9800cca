/*
 * Built per call by trackNameEvent and by trackNameExpose, both of which null-check the name
 * first. The typed invoke delegates to applyTitle and returns Unit.INSTANCE.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.data.tracker.model.NetworkInfo;

/**
 * Writes the given title as the NetworkInfo.Builder name. It carries the name argument of
 * trackNameEvent.
 */
public final class TitleAction extends Lambda<Unit> implements Function1<NetworkInfo.Builder, Unit> {
    /**
     * Captured once at construction, so every application of the same instance writes the same
     * value.
     */
    public final String title;

    public TitleAction(String str) {
        super(1);
        this.title = str;
    }

    public final void applyTitle(NetworkInfo.Builder actionBuilder) {
        Intrinsics.checkParameterIsNotNull(actionBuilder, "$receiver");
        actionBuilder.setName(this.title);
    }

    @Override
    public Unit invoke(NetworkInfo.Builder actionBuilder) {
        applyTitle(actionBuilder);
        return Unit.INSTANCE;
    }
}
