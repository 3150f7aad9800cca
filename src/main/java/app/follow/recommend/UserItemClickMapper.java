/*
 * Turns each click on a whole row into a ClickInfo tagged USER_ITEM for the user bound at the
 * time. The holder's adapter position is read when the click fires, so the reported position
 * matches the row's place at that moment.
 */
package app.follow.recommend;

import com.lorvodex.entities.BaseUserBean;
import com.lorvodex.redview.multiadapter.KotlinViewHolder;

import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class UserItemClickMapper implements Function<Unit, RecommendUserBinder.ClickInfo> {
    public final BaseUserBean $item;
    public final KotlinViewHolder $holder;

    public UserItemClickMapper(BaseUserBean baseUserBean, KotlinViewHolder kotlinViewHolder) {
        this.$item = baseUserBean;
        this.$holder = kotlinViewHolder;
    }

    @Override
    public final RecommendUserBinder.ClickInfo apply(Unit unit) {
        Intrinsics.checkParameterIsNotNull(unit, "it");
        return new RecommendUserBinder.ClickInfo(this.$item, RecommendUserBinder.ClickArea.USER_ITEM, this.$holder.getAdapterPosition());
    }
}
