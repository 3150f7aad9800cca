package app.profile.goods;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import matrix.entities.PriceItem;
import matrix.utils.GoodsBindingUtils;

import org.jetbrains.annotations.NotNull;

import tracker.model.StockStatusBuilder;

/**
 * A lambda that fills a StockStatusBuilder from a goods id and a nullable PriceItem.
 * GoodsTracker.trackGoodsClick passes one to configurePush for each click.
 */
public final class SkuTrack extends Lambda implements Function1 {
   public final String goodsId;
   public final PriceItem priceItem;

   @Override
   public Object invoke(Object arg) {
      this.applySku((StockStatusBuilder)arg);
      return Unit.INSTANCE;
   }

   public final void applySku( @NotNull StockStatusBuilder $receiver) {
      Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
      $receiver.setGoodsId(this.goodsId);
      // A null priceItem passes null to formatType, and the type that is set is whatever
      // formatType returns for null.
      $receiver.setType(GoodsBindingUtils.formatType(this.priceItem != null? this.priceItem.getType():null));
      // With no priceItem, the price is sent as 0.0, so a missing price looks the same as a free
      // item in the data.
      $receiver.setPrice(this.priceItem != null? this.priceItem.getPrice():0.0F);
   }

   public SkuTrack( String  goodsId, PriceItem  priceItem) {
      super(1);
      this.goodsId = goodsId;
      this.priceItem = priceItem;
   }
}
