/*
 * Bound zero-argument Kotlin function reference to a SegmentVideoPresenter: invoke calls
 * togglePlay on the presenter passed to the constructor and returns Unit. The controller fires it
 * for expired position clicks and injected play-control states, and its metadata reports the name
 * startOrPause.
 */
package app.segment.video.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class StartOrPauseAction extends FunctionReference implements Function0 {
    public final String getName() {
        return "startOrPause";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(SegmentVideoPresenter.class);
    }

    public final String getSignature() {
        return "startOrPause()V";
    }

    public StartOrPauseAction(SegmentVideoPresenter segmentedVideoPresenter) {
        // Arity 0, with the presenter bound as receiver.
        super(0, segmentedVideoPresenter);
    }

    public final void perform() {
        ((SegmentVideoPresenter) this.receiver).togglePlay();
    }

    @Override
    public Unit invoke() {
        perform();
        return Unit.INSTANCE;
    }
}
