/*
 * Wraps VideoFeedGuidePresenter.showIfScreenChangeBtn as a one-argument Kotlin function bound to
 * one presenter. onAttach subscribes it to the stream that ExpandedContentFilter maps, so the
 * presenter receives true while the note content is collapsed and false while it is expanded.
 */
package app.feed.item;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ScreenChangeBtnRef extends FunctionReference implements Function1 {

    public ScreenChangeBtnRef(VideoFeedGuidePresenter presenter) {
        super(1, presenter);
    }

    public final void showIfScreenChangeBtn(boolean p1) {
        ((VideoFeedGuidePresenter) this.receiver).showIfScreenChangeBtn(p1);
    }

    public final String getName() {
        return "showIfScreenChangeBtn";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(VideoFeedGuidePresenter.class);
    }

    /**
     * JVM descriptor for one boolean parameter and a void return.
     */
    public final String getSignature() {
        return "showIfScreenChangeBtn(Z)V";
    }

    @Override
    public Object invoke(Object p1) {
        // Unboxing the Boolean throws NullPointerException if a null item arrives.
        this.showIfScreenChangeBtn((Boolean) p1);
        return Unit.INSTANCE;
    }
}
