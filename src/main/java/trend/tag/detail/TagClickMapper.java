package trend.tag.detail;

import com.lorvodex.matrix.v2.trend.entities.TagCard;

import o.a.i0.Function;
import p.Unit;
import p.z.c.Intrinsics;

/**
 * Maps every click signal to the TagCard captured at construction. The click value itself is not
 * used.
 */
public final class TagClickMapper<T, R> implements Function<Unit, TagCard> {
    private final TagCard data;

    public TagClickMapper(TagCard tagCard) {
        this.data = tagCard;
    }

    @Override
    public final TagCard apply(Unit it) {
        Intrinsics.b(it, "it");
        return this.data;
    }
}
