/*
 * A lambda that fills a StockStatusBuilder with a goods id, a price and a type string formatted by
 * GoodsBindingUtils. GoodsTracker.trackAddCart builds one per event and passes it to
 * configurePush.
 */
package app.profile.goods;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import matrix.utils.GoodsBindingUtils;

import org.jetbrains.annotations.NotNull;

import tracker.model.StockStatusBuilder;

public final class PriceTrack extends Lambda implements Function1 {
   public final String goodsId;
   public final float price;
   public final String type;

   @Override
   public Object invoke(Object arg) {
      // Casts to StockStatusBuilder, so any other argument type throws ClassCastException.
      this.applyPrice((StockStatusBuilder)arg);
      return Unit.INSTANCE;
   }

   public final void applyPrice( @NotNull StockStatusBuilder $receiver) {
      Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
      $receiver.setGoodsId(this.goodsId);
      $receiver.setPrice(this.price);
      // Only the type goes through formatType; the id and price are stored exactly as given.
      $receiver.setType(GoodsBindingUtils.formatType(this.type));
   }

   public PriceTrack(String  goodsId, float  price, String  type) {
      super(1);
      this.goodsId = goodsId;
      this.price = price;
      this.type = type;
   }
}
