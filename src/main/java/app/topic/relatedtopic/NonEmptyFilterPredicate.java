/*
 * Tests an Rx stream of (optional filter, integer) pairs and lets through only the pairs whose
 * first element holds a filter; the integer is never read.
 */
package app.topic.relatedtopic;

import com.google.common.base.Optional;

import app.topic.model.filter.TopicFilterInfo;
import app.topic.model.TopicPlugin;
import io.reactivex.functions.Predicate;
import kotlin.Pair;

/**
 * Keeps only impressions whose Optional holds a filter. It must run before FilterInfoMapper.
 */
public final class NonEmptyFilterPredicate implements Predicate<Pair<? extends Optional<TopicPlugin.FilterInfo.TopicFilter>, ? extends Integer>> {
    public static final NonEmptyFilterPredicate INSTANCE = new NonEmptyFilterPredicate();

    NonEmptyFilterPredicate() {
    }

    @Override
    public final boolean test(Pair<? extends Optional<TopicPlugin.FilterInfo.TopicFilter>, ? extends Integer> pair) {
        // An absent Optional returns false, which drops the pair; a null pair or first element
        // would throw here.
        return pair.getFirst().isPresent();
    }
}
