package app.topic.relatedtopic;

import com.google.common.base.Optional;

import app.topic.model.filter.TopicFilterInfo;
import app.topic.model.TopicPlugin;
import io.reactivex.functions.Function;
import kotlin.Pair;

/**
 * Unwraps the Optional and keeps the position. Guava's get throws on an absent value, so use it
 * only after NonEmptyFilterPredicate.
 */
public final class FilterInfoMapper implements Function<Pair<? extends Optional<TopicPlugin.FilterInfo.TopicFilter>, ? extends Integer>, Pair<TopicPlugin.FilterInfo.TopicFilter, Integer>> {
    public static final FilterInfoMapper INSTANCE = new FilterInfoMapper();

    FilterInfoMapper() {
    }

    @Override
    public final Pair<TopicPlugin.FilterInfo.TopicFilter, Integer> apply(Pair<? extends Optional<TopicPlugin.FilterInfo.TopicFilter>, ? extends Integer> pair) {
        return new Pair<>(pair.getFirst().get(), pair.getSecond());
    }
}
