/*
 * RxJava mapper that replaces every Unit click with the TagCard given to its constructor.
 * Downstream subscribers therefore receive the card that was bound when the stream was mapped.
 */
package trend.tag.detail;

import com.lorvodex.matrix.v2.trend.entities.TagCard;

import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class TagClickMapper<T, R> implements Function<Unit, TagCard> {
    private final TagCard data;

    public TagClickMapper(TagCard tagCard) {
        this.data = tagCard;
    }

    @Override
    public final TagCard apply(Unit it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return this.data;
    }
}
