package app.topic.relatedtopic;

import com.google.common.base.Optional;

import app.topic.model.filter.TopicFilterInfo;
import app.topic.model.TopicInfo2;
import io.reactivex.functions.Function;
import kotlin.Pair;

/**
 * Unwraps the Optional and keeps the position. Guava's get throws on an absent value, so use it
 * only after NonEmptyFilterTest.
 */
public final class FilterInfoMapper implements Function<Pair<? extends Optional<TopicInfo2.FilterInfo.TopicFilter>, ? extends Integer>, Pair<TopicInfo2.FilterInfo.TopicFilter, Integer>> {
    public static final FilterInfoMapper INSTANCE = new FilterInfoMapper();

    FilterInfoMapper() {
    }

    @Override
    public final Pair<TopicInfo2.FilterInfo.TopicFilter, Integer> apply(Pair<? extends Optional<TopicInfo2.FilterInfo.TopicFilter>, ? extends Integer> pair) {
        return new Pair<>(pair.getFirst().get(), pair.getSecond());
    }
}
