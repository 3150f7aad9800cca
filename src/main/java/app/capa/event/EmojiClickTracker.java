package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import tracker.model.ActionType;
import tracker.model.ClickTag;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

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
      Intrinsics.b(receiver, "$receiver");
      receiver.setItemType(ItemType.tag);
      receiver.setAction(ActionType.target_unfold);
      receiver.setEntranceType(EntranceType.middle_entrance);
      receiver.setClickTag(ClickTag.by_click_emoji);
   }
}
