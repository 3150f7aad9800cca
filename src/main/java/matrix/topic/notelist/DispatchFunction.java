/*
 * Bound reference to TopicFragment.dispatchToRecycleView, used by the load-more path to hand each
 * Triple from the repo to the fragment. invoke casts its argument and forwards it through the
 * static dispatchToRecycleViewRef, using the fragment given at construction as the receiver.
 */
package matrix.topic.notelist;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class DispatchFunction extends FunctionReference implements Function1 {

    public DispatchFunction(TopicFragment topicFragment) {
        super(1, topicFragment);
    }

    /**
     * A null triple throws here, before the fragment is touched.
     */
    public final void dispatch(Triple<? extends List<? extends Object>, ? extends DiffUtil.DiffResult, Long> triple) {
        Intrinsics.checkParameterIsNotNull(triple, "p1");
        TopicFragment.dispatchToRecycleViewRef((TopicFragment) receiver, triple);
    }

    /**
     * The name, owner and signature describe the referenced function for Kotlin reflection; they
     * do not affect the call itself.
     */
    @Override
    public final String getName() {
        return "dispatchToRecycleView";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(TopicFragment.class);
    }

    @Override
    public final String getSignature() {
        return "dispatchToRecycleView(Lkotlin/Triple;)V";
    }

    /**
     * An argument that is not a Triple fails with ClassCastException; the result is always Unit.
     */
    @Override
    public Object invoke(Object obj) {
        dispatch((Triple) obj);
        return Unit.INSTANCE;
    }
}
