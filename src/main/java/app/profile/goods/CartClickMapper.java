/*
 * Turns each tap on a row's cart icon into a GoodsClickInfo with area SHOPPING_CART, carrying the
 * bound item and view holder. GoodsAdapter.bindCartClick chains it after RxView.clicks and
 * forwards the result into the shared click subject.
 */
package app.profile.goods;

import com.lorvodex.redview.multiadapter.KotlinViewHolder;

import io.reactivex.functions.Function;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import matrix.entities.GoodsData;

import org.jetbrains.annotations.NotNull;

public final class CartClickMapper<T, R> implements Function<Unit, GoodsAdapter.GoodsClickInfo> {
    public final GoodsData goodsItem;
    public final KotlinViewHolder holder;

    @NotNull
    @Override
    public final GoodsAdapter.GoodsClickInfo apply(@NotNull Unit it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // The adapter position is taken at tap time, so it reflects where the row sits now rather
        // than where it was first bound.
        return new GoodsAdapter.GoodsClickInfo(this.goodsItem, GoodsAdapter.ClickArea.SHOPPING_CART, this.holder.getAdapterPosition());
    }

    public CartClickMapper(GoodsData goodsItem, KotlinViewHolder holder) {
        this.goodsItem = goodsItem;
        this.holder = holder;
    }
}
