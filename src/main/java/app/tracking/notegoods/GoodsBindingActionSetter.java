/*
 * Marks a track target as mall goods shown in a note's bound goods group, with the action picked
 * by a click flag; applyNoteBindType creates it with false for impressions and true for clicks.
 */
package app.tracking.notegoods;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class GoodsBindingActionSetter extends Lambda implements Function1 {
   public final boolean isClick;

   public GoodsBindingActionSetter(boolean isClick) {
      super(1);
      this.isClick = isClick;
   }

   @Override
   public Object invoke(Object receiver) {
      invoke((TrackTargetBuilder) receiver);
      return Unit.INSTANCE;
   }

   public final void invoke(TrackTargetBuilder builder) {
      Intrinsics.checkParameterIsNotNull(builder, "$receiver");
      builder.setItemType(ItemType.mall_goods);
      ActionType action;
      // true gives click and false gives impression; the item type and entrance type are written
      // the same in both cases.
      if(this.isClick) {
         action = ActionType.click;
      } else {
         action = ActionType.impression;
      }

      builder.setAction(action);
      builder.setEntranceType(EntranceType.note_binded_goods_group);
   }
}
