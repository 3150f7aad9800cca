package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.tracker.model.ActionType;
import app.tracker.model.ClickTag;
import app.tracker.model.EntranceType;
import app.tracker.model.ItemType;
import app.tracker.model.TrackTargetBuilder;

public final class EmojiClickTracker extends Lambda implements Function1 {
   public static final EmojiClickTracker INSTANCE = new EmojiClickTracker();

   public EmojiClickTracker() {
      super(1);
   }

   @Override
   public Object invoke(Object receiver) {
      this.invoke((TrackTargetBuilder)receiver);
      return Unit.INSTANCE;
   }

   /**
    * All four target fields are constants, so every emoji click is reported identically: tag item,
    * unfold action, middle entrance, emoji click tag.
    */
   public final void invoke(TrackTargetBuilder receiver) {
      Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
      receiver.setItemType(ItemType.tag);
      receiver.setActionType(ActionType.target_unfold);
      receiver.setEntrance(EntranceType.middle_entrance);
      receiver.setClickTag(ClickTag.by_click_emoji);
   }
}
