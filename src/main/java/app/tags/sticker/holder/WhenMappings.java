/*
 * Maps InteractStickerType ordinals to switch cases: VOTE gets 1, and every other type stays 0.
 */
package app.tags.sticker.holder;

import app.core.entities.sticker.InteractStickerType;

public final class WhenMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[InteractStickerType.values().length];

    static {
        $EnumSwitchMapping$0[InteractStickerType.VOTE.ordinal()] = 1;
    }
}
