/*
 * Bound function reference that passes a list-and-DiffResult pair on to its CollectTabFragment's
 * dispatchDiffUpdates. ReloadResultHandler uses it to apply the fallback default-tab load.
 */
package matrix.profile.collect;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class DispatchUpdatesFunction extends FunctionReference implements Function1 {
    public DispatchUpdatesFunction(CollectTabFragment collectTabFragment) {
        super(1, collectTabFragment);
    }

    /**
     * Reflection reports this reference as dispatchUpdatesToRecyclerView, owned by
     * CollectTabFragment.
     */
    @Override
    public final String getName() {
        return "dispatchUpdatesToRecyclerView";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(CollectTabFragment.class);
    }

    @Override
    public final String getSignature() {
        return "dispatchUpdatesToRecyclerView(Lkotlin/Pair;)V";
    }

    /**
     * Rejects a null pair with an exception before the fragment is touched.
     */
    public final void invoke(Pair<? extends List<? extends Object>, ? extends DiffUtil.DiffResult> pair) {
        Intrinsics.checkParameterIsNotNull(pair, "p1");
        ((CollectTabFragment) this.receiver).dispatchDiffUpdates(pair);
    }

    /**
     * Erased entry: it casts to Pair and returns Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((Pair) obj);
        return Unit.INSTANCE;
    }
}
