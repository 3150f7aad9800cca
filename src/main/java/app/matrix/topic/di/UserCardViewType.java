/*
 * Picks which of two UserCard binders renders an item from the card's noteShowType alone;
 * TrendLinker installs the shared instance as the UserCard linker.
 */
package app.matrix.topic.di;

import com.lorvodex.matrix.v2.trend.entities.UserCard;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserCardViewType extends Lambda<Integer> implements Function2<Integer, UserCard, Integer> {

    public static final UserCardViewType instance = new UserCardViewType();

    public UserCardViewType() {
        super(2);
    }

    /**
     * noteShowType 0 gives 0, any other value (for example 1 or 7) gives 1; the position argument
     * is not read.
     */
    public final int getViewType(int position, UserCard item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        switch (item.getNoteShowType()) {
            case 0:
                return 0;
            default:
                return 1;
        }
    }

    @Override
    public Integer invoke(Integer o, UserCard o2) {
        return getViewType(((Number) o).intValue(), o2);
    }
}
