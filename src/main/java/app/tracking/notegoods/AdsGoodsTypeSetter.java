/*
 * Tags a view-info builder as a goods ad carrying the stored id, as a one-argument callback that
 * the helper's applyAdsGoods passes to configureView.
 */
package app.tracking.notegoods;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.data.tracker.model.ViewInfo;
import tracker.model.AdsType;

public final class AdsGoodsTypeSetter extends Lambda implements Function1 {
   public final String goodsId;

   public AdsGoodsTypeSetter(String goodsId) {
      super(1);
      this.goodsId = goodsId;
   }

   public final void applyGoodsId(ViewInfo.Builder builder) {
      Intrinsics.checkParameterIsNotNull(builder, "$receiver");
      String id = this.goodsId;
      // A null id leaves the builder untouched, so neither the id nor the goods ad type is
      // written.
      if(id != null) {
         builder.setId(id);
         builder.setAdsType(AdsType.ADS_TYPE_GOODS);
      }

   }

   @Override
   public Object invoke(Object receiver) {
      applyGoodsId((ViewInfo.Builder) receiver);
      return Unit.INSTANCE;
   }
}
