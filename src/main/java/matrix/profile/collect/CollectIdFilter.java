package matrix.profile.collect;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

// Lets only refresh requests for the collect tab through
public final class CollectIdFilter<T> implements Predicate<Long> {
    public static final CollectIdFilter INSTANCE = new CollectIdFilter();

    @Override
    public final boolean test(Long tabId) {
        Intrinsics.checkParameterIsNotNull(tabId, "it");
        return tabId.longValue() == 3;
    }
}
