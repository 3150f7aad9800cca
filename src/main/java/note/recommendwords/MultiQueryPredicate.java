/*
 * Stateless Rx filter passing only RecommendWords with more than one query: 2 queries pass, while
 * 1 or 0 are dropped.
 */
package note.recommendwords;

import com.lorvodex.redview.noterecommendwords.entities.RecommendWords;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class MultiQueryPredicate<T> implements Predicate<RecommendWords> {
    public static final MultiQueryPredicate INSTANCE = new MultiQueryPredicate();
    @Override
    public final boolean test(@NotNull RecommendWords it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getQueries().size() > 1;
    }
}
