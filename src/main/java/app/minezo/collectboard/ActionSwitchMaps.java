package app.minezo.collectboard;

import app.lib.matrix.feature.videofeed.item.event.InteractionType;
import app.lib.matrix.feature.videofeed.item.event.NoteClickType;
import app.lib.matrix.feature.videofeed.item.event.TagEventType;
import app.lib.matrix.feature.videofeed.item.event.VideoControlType;
import app.lib.matrix.feature.videofeed.item.event.VideoStateType;

// Ordinal lookup tables for the switches over the item event enums.
public final class ActionSwitchMaps {
    /**
     * Each array has one slot per enum constant, indexed by ordinal, and a switch uses the stored
     * value as its case label. Constants not listed stay 0, which matches no listed case.
     */
    public static final int[] $SwitchMap$app$lib$matrix$feature$videofeed$item$event$InteractionType = new int[InteractionType.values().length];
    /**
     * The remaining arrays are created in the static block below, and each must be sized there
     * before it is filled.
     */
    public static final int[] $SwitchMap$app$lib$matrix$feature$videofeed$item$event$TagEventType;
    public static final int[] $SwitchMap$app$lib$matrix$feature$videofeed$item$event$NoteClickType;
    public static final int[] $SwitchMap$app$lib$matrix$feature$videofeed$item$event$VideoControlType;
    public static final int[] $SwitchMap$app$lib$matrix$feature$videofeed$item$event$VideoStateType;

    static {
        // Case numbers follow the order of this block, not the enum's order. If COMMENT were the
        // enum's first constant, slot 0 would hold 2. Reordering the enum is harmless, but
        // renumbering here without changing the switches sends events to the wrong branch. A
        // constant named here but removed from its enum stops this class from loading.
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$InteractionType[InteractionType.INPUT_COMMENT.ordinal()] = 1;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$InteractionType[InteractionType.COMMENT.ordinal()] = 2;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$InteractionType[InteractionType.FOLLOW.ordinal()] = 3;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$InteractionType[InteractionType.LIKE.ordinal()] = 4;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$InteractionType[InteractionType.COLLECT.ordinal()] = 5;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$InteractionType[InteractionType.UN_FOLLOW.ordinal()] = 6;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$InteractionType[InteractionType.UN_LIKE.ordinal()] = 7;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$InteractionType[InteractionType.UN_COLLECT.ordinal()] = 8;
        // Sized from the enum when the class loads, so constants added later still fit and map to
        // 0.
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$TagEventType = new int[TagEventType.values().length];
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$TagEventType[TagEventType.MUSIC_TAG_IMPRESSION.ordinal()] = 1;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$TagEventType[TagEventType.NEW_PRODUCT_IMPRESSION.ordinal()] = 2;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$TagEventType[TagEventType.COUPONS_TAG_IMPRESSION.ordinal()] = 3;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$TagEventType[TagEventType.GOODS_TAG_IMPRESSION.ordinal()] = 4;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$TagEventType[TagEventType.FILTER_TAG_IMPRESSION.ordinal()] = 5;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$TagEventType[TagEventType.GOODS_TAG_CLICK.ordinal()] = 6;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$TagEventType[TagEventType.COUPONS_TAG_CLICK.ordinal()] = 7;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$TagEventType[TagEventType.VIDEO_FILTER_CLICK.ordinal()] = 8;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$TagEventType[TagEventType.TAG_CLICK.ordinal()] = 9;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$NoteClickType = new int[NoteClickType.values().length];
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$NoteClickType[NoteClickType.NOTE_CONTENT_CLICK.ordinal()] = 1;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$NoteClickType[NoteClickType.FULL_SCREEN_CHANGE.ordinal()] = 2;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$NoteClickType[NoteClickType.BACK_CLICK.ordinal()] = 3;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$NoteClickType[NoteClickType.NNS_CLICK.ordinal()] = 4;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$NoteClickType[NoteClickType.NNS_BIND.ordinal()] = 5;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$NoteClickType[NoteClickType.ILLEGAL_CLICK.ordinal()] = 6;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$NoteClickType[NoteClickType.FOLLOW_LEAD.ordinal()] = 7;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$NoteClickType[NoteClickType.USER_CLICK.ordinal()] = 8;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$VideoControlType = new int[VideoControlType.values().length];
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$VideoControlType[VideoControlType.PROGRESS_BAR_DROP.ordinal()] = 1;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$VideoControlType[VideoControlType.RECORD_VIDEO_START.ordinal()] = 2;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$VideoControlType[VideoControlType.VIDEO_PLAY_CLICK.ordinal()] = 3;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$VideoControlType[VideoControlType.VIDEO_PAUSE_CLICK.ordinal()] = 4;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$VideoStateType = new int[VideoStateType.values().length];
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$VideoStateType[VideoStateType.VIDEO_PREPARED.ordinal()] = 1;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$VideoStateType[VideoStateType.VIDEO_FINISH.ordinal()] = 2;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$VideoStateType[VideoStateType.VIDEO_PROGRESS.ordinal()] = 3;
    }
}
