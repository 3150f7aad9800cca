/*
 * Turns each click on the follow button into a ClickInfo tagged FOLLOW_BTN for the bound user. The
 * adapter position is read from the holder when the click happens, not when the mapper is created,
 * so it follows later moves of the row.
 */
package app.follow.recommend;

import com.lorvodex.entities.BaseUserBean;
import com.lorvodex.redview.multiadapter.KotlinViewHolder;

import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class FollowClickMapper implements Function<Unit, RecommendUserBinder.ClickInfo> {
    public final BaseUserBean $item;
    public final KotlinViewHolder $holder;

    public FollowClickMapper(BaseUserBean baseUserBean, KotlinViewHolder kotlinViewHolder) {
        this.$item = baseUserBean;
        this.$holder = kotlinViewHolder;
    }

    @Override
    public final RecommendUserBinder.ClickInfo apply(Unit unit) {
        Intrinsics.checkParameterIsNotNull(unit, "it");
        return new RecommendUserBinder.ClickInfo(this.$item, RecommendUserBinder.ClickArea.FOLLOW_BTN, this.$holder.getAdapterPosition());
    }
}
