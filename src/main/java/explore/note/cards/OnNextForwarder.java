/*
 * A Kotlin function-reference shape for PublishSubject.onNext. invoke pushes each LiveClickInfo
 * into the subject given at construction and returns Unit. getName, getOwner and getSignature
 * describe that referenced method.
 */
package explore.note.cards;

import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class OnNextForwarder implements Function1<ExploreUserNoteDelegate.LiveClickInfo, Unit> {
    /**
     * Stored as Object and cast back on each emit; the constructor accepts only a PublishSubject,
     * so the cast holds.
     */
    private final Object receiver;

    public OnNextForwarder(PublishSubject receiver) {
        this.receiver = receiver;
    }

    public final void emitClick(ExploreUserNoteDelegate.LiveClickInfo info) {
        ((PublishSubject) this.receiver).onNext(info);
    }

    public final String getName() {
        return "onNext";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(PublishSubject.class);
    }

    public final String getSignature() {
        return "onNext(Ljava/lang/Object;)V";
    }

    @Override
    public Unit invoke(ExploreUserNoteDelegate.LiveClickInfo info) {
        emitClick(info);
        return Unit.INSTANCE;
    }
}
