/*
 * Writes only the goods id into a stock-status builder, the same work GoodsIdSetter does;
 * trackMiniProgramGoodsImpression registers it through configurePush, and it sets no stock status
 * or goods source.
 */
package app.tracking.notegoods;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.StockStatusBuilder;

public final class GoodsKeySetter extends Lambda implements Function1 {
   public final String goodsId;

   public GoodsKeySetter(String goodsId) {
      super(1);
      this.goodsId = goodsId;
   }

   public final void fillGoodsKey(StockStatusBuilder builder) {
      Intrinsics.checkParameterIsNotNull(builder, "$receiver");
      builder.setGoodsId(this.goodsId);
   }

   @Override
   public Object invoke(Object receiver) {
      fillGoodsKey((StockStatusBuilder) receiver);
      return Unit.INSTANCE;
   }
}
