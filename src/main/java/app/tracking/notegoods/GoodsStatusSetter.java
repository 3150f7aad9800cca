/*
 * Fills a stock-status builder with a goods id, a stock status mapped from an integer code and a
 * goods source picked by a flag; applyGoodsStatus registers it through configurePush for both
 * trackGoodsImpression and trackGoodsClick.
 */
package app.tracking.notegoods;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.GoodsSource;
import tracker.model.StockStatus;
import tracker.model.StockStatusBuilder;

public final class GoodsStatusSetter extends Lambda implements Function1 {
   public final String goodsId;
   public final boolean isTaobao;
   public final int stockStatus;

   public GoodsStatusSetter(String goodsId, int stockStatus, boolean isTaobao) {
      super(1);
      this.goodsId = goodsId;
      this.stockStatus = stockStatus;
      this.isTaobao = isTaobao;
   }

   public final void fillGoodsStatus(StockStatusBuilder builder) {
      Intrinsics.checkParameterIsNotNull(builder, "$receiver");
      builder.setGoodsId(this.goodsId);
      // Any code other than 1, 2 or 3 counts as unavailable.
      StockStatus status;
      // Example: code 2 gives STOCK_STATUS_SOLDOUT and code 3 gives STOCK_STATUS_COMMINGSOON,
      // while 0 or a negative code takes the default branch.
      switch(this.stockStatus) {
      case 1:
         status = StockStatus.STOCK_STATUS_NORMAL;
         break;
      case 2:
         status = StockStatus.STOCK_STATUS_SOLDOUT;
         break;
      case 3:
         status = StockStatus.STOCK_STATUS_COMMINGSOON;
         break;
      default:
         status = StockStatus.STOCK_STATUS_UNAVAIABLE;
      }

      builder.setStockStatus(status);
      GoodsSource goodsSource;
      // Only two sources exist here: true reports GOODS_SOURCE_TAOBAO and false reports
      // GOODS_SOURCE_XINGYIN.
      if(this.isTaobao) {
         goodsSource = GoodsSource.GOODS_SOURCE_TAOBAO;
      } else {
         goodsSource = GoodsSource.GOODS_SOURCE_XINGYIN;
      }

      builder.setGoodsSource(goodsSource);
   }

   @Override
   public Object invoke(Object receiver) {
      fillGoodsStatus((StockStatusBuilder) receiver);
      return Unit.INSTANCE;
   }
}
