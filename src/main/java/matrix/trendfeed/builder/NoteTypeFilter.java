package matrix.trendfeed.builder;

import com.lorvodex.matrix.followfeed.entities.FriendPostFeed;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoteTypeFilter extends Lambda<Integer> implements Function2<Integer, FriendPostFeed, Integer> {
    public static final NoteTypeFilter INSTANCE = new NoteTypeFilter();

    public NoteTypeFilter() {
        super(2);
    }

    /**
     * Returns 0 when the first note's type is "normal" and 1 otherwise; for example, "video" gives
     * 1. An empty note list makes get(0) throw.
     */
    public final int toNonNormalFlag(int index, FriendPostFeed item) {
        Intrinsics.b(item, "item");
        return !Intrinsics.areEqual(item.getNoteList().get(0).getType(), "normal") ? 1 : 0;
    }

    @Override
    public Integer invoke(Integer integer, FriendPostFeed friendPostFeed) {
        // The position argument is unboxed but does not affect the result.
        return Integer.valueOf(toNonNormalFlag(integer.intValue(), friendPostFeed));
    }
}
