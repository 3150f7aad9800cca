/*
 * Marks a track target as a mini-program goods click, with the entrance picked by a flag;
 * trackMiniProgramGoodsClick passes its isMiniProgram argument in as that flag.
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

public final class MiniProgramStrengthSetter extends Lambda implements Function1 {
   public final boolean strengthened;

   public MiniProgramStrengthSetter(boolean strengthened) {
      super(1);
      this.strengthened = strengthened;
   }

   @Override
   public Object invoke(Object receiver) {
      invoke((TrackTargetBuilder) receiver);
      return Unit.INSTANCE;
   }

   public final void invoke(TrackTargetBuilder builder) {
      Intrinsics.checkParameterIsNotNull(builder, "$receiver");
      builder.setItemType(ItemType.mini_program_goods);
      builder.setAction(ActionType.click);
      EntranceType entrance;
      // true selects note_strengthen_goods and false note_binded_goods; the item type and click
      // action do not depend on the flag.
      if(this.strengthened) {
         entrance = EntranceType.note_strengthen_goods;
      } else {
         entrance = EntranceType.note_binded_goods;
      }

      builder.setEntranceType(entrance);
   }
}
