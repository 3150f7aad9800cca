/*
 * Wraps SegmentVideoPresenter as a bound, zero-argument Kotlin function reference reporting the
 * name start. Invoking it calls stopVideo on the presenter given to the constructor and returns
 * Unit. The controller uses it as the play-button click handler.
 */
package app.segment.video.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class StartAction extends FunctionReference implements Function0 {
    public final String getName() {
        return "start";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(SegmentVideoPresenter.class);
    }

    public final String getSignature() {
        return "start()V";
    }

    public StartAction(SegmentVideoPresenter segmentedVideoPresenter) {
        // Arity 0, with the presenter bound as receiver.
        super(0, segmentedVideoPresenter);
    }
    @Override
    public Unit invoke() {
        perform();
        return Unit.INSTANCE;
    }

    public final void perform() {
        ((SegmentVideoPresenter) this.receiver).stopVideo();
    }
}
