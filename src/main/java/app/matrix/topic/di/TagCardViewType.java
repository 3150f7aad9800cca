/*
 * Picks which of two TagCard binders renders an item from the card's noteShowType alone;
 * TrendLinker installs the shared instance as the TagCard linker.
 */
package app.matrix.topic.di;

import com.lorvodex.matrix.v2.trend.entities.TagCard;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TagCardViewType extends Lambda<Integer> implements Function2<Integer, TagCard, Integer> {

    public static final TagCardViewType instance = new TagCardViewType();

    public TagCardViewType() {
        super(2);
    }

    /**
     * noteShowType 0 gives 0, any other value (for example 2 or -1) gives 1; the position argument
     * is not read.
     */
    public final int getViewType(int position, TagCard item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        switch (item.getNoteShowType()) {
            case 0:
                return 0;
            default:
                return 1;
        }
    }

    @Override
    public Integer invoke(Integer o, TagCard o2) {
        return getViewType(((Number) o).intValue(), o2);
    }
}
