/*
 * A single shared lambda that tags a tracking target as a mall goods item, entered from the user
 * page goods tab, with the add-to-cart action. GoodsTracker.trackAddCart passes INSTANCE to
 * configureEvent.
 */
package app.profile.goods;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class AddCartAction extends Lambda implements Function1 {
   public static final AddCartAction INSTANCE;

   @Override
   public Object invoke(Object arg) {
      // The untyped entry point casts its argument, so anything that is not a TrackTargetBuilder
      // throws ClassCastException before any field is set.
      this.invoke((TrackTargetBuilder)arg);
      return Unit.INSTANCE;
   }

   public final void invoke(@NotNull TrackTargetBuilder $receiver) {
      Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
      $receiver.setItemType(ItemType.mall_goods);
      $receiver.setEntranceType(EntranceType.goods_in_user_page_good_tab);
      $receiver.setAction(ActionType.mall_add_cart);
   }

   public AddCartAction() {
      super(1);
   }

   static {
      AddCartAction action = new AddCartAction();
      INSTANCE = action;
   }
}
