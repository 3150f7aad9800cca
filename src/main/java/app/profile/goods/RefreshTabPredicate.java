package app.profile.goods;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

// Lets through only refresh requests aimed at the goods tab (id 5).
public final class RefreshTabPredicate<T> implements Predicate<Long> {
    public static final RefreshTabPredicate INSTANCE = new RefreshTabPredicate<>();

    @Override
    public final boolean test(Long it) {
        // A null id is rejected before the comparison.
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Comparing with 5L unboxes the Long, so the values are compared, not the object
        // references.
        return it == 5L;
    }
}
