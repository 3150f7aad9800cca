/*
 * A single shared lambda that tags a tracking target as a mall goods item on the user page goods
 * tab with the plain click action. GoodsTracker.trackGoodsClick passes INSTANCE to configureEvent;
 * it differs from AddCartAction only in the action it sets.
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

public final class ClickAction extends Lambda implements Function1 {
   public static final ClickAction INSTANCE;

   @Override
   public Object invoke(Object arg) {
      // Casts to TrackTargetBuilder and returns Unit, matching the Kotlin Function1 contract; any
      // other argument type throws ClassCastException.
      this.invoke((TrackTargetBuilder)arg);
      return Unit.INSTANCE;
   }

   public final void invoke(@NotNull  TrackTargetBuilder $receiver) {
      Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
      $receiver.setItemType(ItemType.mall_goods);
      $receiver.setAction(ActionType.click);
      $receiver.setEntranceType(EntranceType.goods_in_user_page_good_tab);
   }

   public ClickAction() {
      super(1);
   }

   static {
      ClickAction action = new ClickAction();
      INSTANCE = action;
   }
}
