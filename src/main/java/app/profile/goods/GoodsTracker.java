/*
 * Singleton that sends goods tracking events. Each method creates a new EventTracker and passes it
 * five lambdas, which fill the event, page, goods, count and frame parts, and then calls track.
 * The two methods differ in the lambdas they choose.
 */
package app.profile.goods;

import kotlin.jvm.internal.Intrinsics;

import matrix.entities.PriceItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.tracker.event.EventTracker;

public final class GoodsTracker {
   public static final GoodsTracker INSTANCE;

   /**
    * The page is always user_page here, and the price and type come straight from the arguments.
    */
   public final void trackAddCart( @NotNull String userId,  @NotNull String goodsId, float price,  String type, int count, int index,  @NotNull String fans) {
      Intrinsics.checkParameterIsNotNull(userId, "userId");
      Intrinsics.checkParameterIsNotNull(goodsId, "goodsId");
      Intrinsics.checkParameterIsNotNull(fans, "fans");
      EventTracker tracker = new EventTracker();
      tracker.configureEvent(AddCartAction.INSTANCE);
      tracker.configureData(new UserPageAction(userId));
      tracker.configurePush(new PriceTrack(goodsId, price, type));
      tracker.configureApp(new CountTrack(count));
      tracker.configureFrame(new FansTrack(userId, fans, index));
      // Sends the event only after all five parts are configured; each call to this method creates
      // its own tracker.
      tracker.track();
   }

   /**
    * The page tag depends on whether userId is the signed-in account. Price and type come from a
    * nullable PriceItem, and a null one is sent as price 0 with a null type.
    */
   public final void trackGoodsClick( @NotNull String userId,  @NotNull String goodsId,  @Nullable PriceItem priceItem, int count, int index,  @NotNull String fans) {
      Intrinsics.checkParameterIsNotNull(userId, "userId");
      Intrinsics.checkParameterIsNotNull(goodsId, "goodsId");
      Intrinsics.checkParameterIsNotNull(fans, "fans");
      EventTracker tracker = new EventTracker();
      tracker.configureEvent(ClickAction.INSTANCE);
      tracker.configureData(new ProfileTypeAction(userId));
      tracker.configurePush(new SkuTrack(goodsId, priceItem));
      tracker.configureApp(new ClickCountTrack(count));
      tracker.configureFrame(new ClickFansTrack(userId, fans, index));
      tracker.track();
   }

   static {
      GoodsTracker tracker = new GoodsTracker();
      INSTANCE = tracker;
   }
}
