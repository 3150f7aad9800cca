/*
 * Lets only true values through a reactive stream: test unwraps the Boolean after a non-null
 * check, so false is dropped and a null argument throws.
 */
package app.login.security.bind;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

public final class BooleanFilter<T> implements Predicate<Boolean> {
    public static final BooleanFilter INSTANCE = new BooleanFilter();

    public final Boolean identity(Boolean bool) {
        Intrinsics.checkParameterIsNotNull(bool, "it");
        return bool;
    }

    @Override
    public boolean test(Boolean bool) {
        return identity(bool).booleanValue();
    }
}
