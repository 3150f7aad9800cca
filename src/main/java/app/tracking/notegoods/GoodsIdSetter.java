/*
 * Writes only the goods id into a stock-status builder; trackMiniProgramGoodsClick registers it
 * through configurePush, and unlike GoodsStatusSetter it sets no stock status or goods source.
 */
package app.tracking.notegoods;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.StockStatusBuilder;

public final class GoodsIdSetter extends Lambda implements Function1 {
   public final String goodsId;

   public GoodsIdSetter(String goodsId) {
      super(1);
      this.goodsId = goodsId;
   }

   public final void fillGoodsId(StockStatusBuilder builder) {
      Intrinsics.checkParameterIsNotNull(builder, "$receiver");
      builder.setGoodsId(this.goodsId);
   }

   @Override
   public Object invoke(Object receiver) {
      fillGoodsId((StockStatusBuilder) receiver);
      return Unit.INSTANCE;
   }
}
