package videofeed.progress;

import lorvodex.lifecycle.HolderEvent;

// Ordinal lookup table used by switches over HolderEvent.
public final class LandMarkStateMap {
   public static final int[] $SwitchMap$app$lifecycle$HolderEvent = new int[HolderEvent.values().length];

   static {
      // Only DETACHED gets case 1. Every other event keeps the default 0.
      $SwitchMap$app$lifecycle$HolderEvent[HolderEvent.DETACHED.ordinal()] = 1;
   }
}
