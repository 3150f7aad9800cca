/*
 * Holds five int arrays, each indexed by the ordinal of one feed action enum, that give the listed
 * constants case numbers counting up from 1 so a switch can branch on that number. Each array is
 * sized from its enum's values().length, so every ordinal is in range. A constant that is not
 * listed reads 0 and matches none of the numbered cases. All tables are filled once, when the
 * class is first initialized, and nothing here writes to them afterwards.
 */
package app.minezo.collectboard;

import app.feed.action.ClickType;
import app.feed.action.EngageType;
import app.feed.action.GoodsTagType;
import app.feed.action.VideoEventType;
import app.feed.action.VideoStatusType;

// Ordinal lookup tables for the switches over the item event enums.
public final class ActionSwitchMaps {
    /**
     * Created in its field initializer, which runs before the static block, so the block below can
     * write into it. Although its name says InteractionType, it is sized and indexed by
     * EngageType. Example: EngageType.LIKE.ordinal() reads 4.
     */
    public static final int[] $SwitchMap$app$lib$matrix$feature$videofeed$item$event$InteractionType = new int[EngageType.values().length];
    /**
     * These four arrays are final and have no initializer, so the static block must assign each
     * one exactly once; it does so just before writing that array's entries.
     */
    public static final int[] $SwitchMap$app$lib$matrix$feature$videofeed$item$event$TagEventType;
    public static final int[] $SwitchMap$app$lib$matrix$feature$videofeed$item$event$NoteClickType;
    public static final int[] $SwitchMap$app$lib$matrix$feature$videofeed$item$event$VideoControlType;
    public static final int[] $SwitchMap$app$lib$matrix$feature$videofeed$item$event$VideoStateType;

    static {
        // Case numbers follow the order of this list, not the enum's ordinals. ordinal() is
        // evaluated at class initialization, so reordering the constants in EngageType leaves each
        // constant's number unchanged.
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$InteractionType[EngageType.INPUT_COMMENT.ordinal()] = 1;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$InteractionType[EngageType.COMMENT.ordinal()] = 2;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$InteractionType[EngageType.FOLLOW.ordinal()] = 3;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$InteractionType[EngageType.LIKE.ordinal()] = 4;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$InteractionType[EngageType.COLLECT.ordinal()] = 5;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$InteractionType[EngageType.UN_FOLLOW.ordinal()] = 6;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$InteractionType[EngageType.UN_LIKE.ordinal()] = 7;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$InteractionType[EngageType.UN_COLLECT.ordinal()] = 8;
        // The TagEventType table is indexed by GoodsTagType. Impressions take 1 to 5 and clicks
        // take 6 to 9; for example, GOODS_TAG_CLICK reads 6.
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$TagEventType = new int[GoodsTagType.values().length];
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$TagEventType[GoodsTagType.MUSIC_TAG_IMPRESSION.ordinal()] = 1;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$TagEventType[GoodsTagType.NEW_PRODUCT_IMPRESSION.ordinal()] = 2;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$TagEventType[GoodsTagType.COUPONS_TAG_IMPRESSION.ordinal()] = 3;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$TagEventType[GoodsTagType.GOODS_TAG_IMPRESSION.ordinal()] = 4;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$TagEventType[GoodsTagType.FILTER_TAG_IMPRESSION.ordinal()] = 5;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$TagEventType[GoodsTagType.GOODS_TAG_CLICK.ordinal()] = 6;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$TagEventType[GoodsTagType.COUPONS_TAG_CLICK.ordinal()] = 7;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$TagEventType[GoodsTagType.VIDEO_FILTER_CLICK.ordinal()] = 8;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$TagEventType[GoodsTagType.TAG_CLICK.ordinal()] = 9;
        // The NoteClickType table is indexed by ClickType, with eight listed constants numbered 1
        // to 8; USER_CLICK, listed last, reads 8.
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$NoteClickType = new int[ClickType.values().length];
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$NoteClickType[ClickType.NOTE_CONTENT_CLICK.ordinal()] = 1;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$NoteClickType[ClickType.FULL_SCREEN_CHANGE.ordinal()] = 2;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$NoteClickType[ClickType.BACK_CLICK.ordinal()] = 3;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$NoteClickType[ClickType.NNS_CLICK.ordinal()] = 4;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$NoteClickType[ClickType.NNS_BIND.ordinal()] = 5;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$NoteClickType[ClickType.ILLEGAL_CLICK.ordinal()] = 6;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$NoteClickType[ClickType.FOLLOW_LEAD.ordinal()] = 7;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$NoteClickType[ClickType.USER_CLICK.ordinal()] = 8;
        // The VideoControlType table is indexed by VideoEventType. Only the four listed events get
        // nonzero numbers, and PROGRESS_BAR_DROP reads 1.
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$VideoControlType = new int[VideoEventType.values().length];
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$VideoControlType[VideoEventType.PROGRESS_BAR_DROP.ordinal()] = 1;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$VideoControlType[VideoEventType.RECORD_VIDEO_START.ordinal()] = 2;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$VideoControlType[VideoEventType.VIDEO_PLAY_CLICK.ordinal()] = 3;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$VideoControlType[VideoEventType.VIDEO_PAUSE_CLICK.ordinal()] = 4;
        // The VideoStateType table is indexed by VideoStatusType. VIDEO_PREPARED, VIDEO_FINISH and
        // VIDEO_PROGRESS read 1, 2 and 3, and any other status reads 0.
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$VideoStateType = new int[VideoStatusType.values().length];
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$VideoStateType[VideoStatusType.VIDEO_PREPARED.ordinal()] = 1;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$VideoStateType[VideoStatusType.VIDEO_FINISH.ordinal()] = 2;
        $SwitchMap$app$lib$matrix$feature$videofeed$item$event$VideoStateType[VideoStatusType.VIDEO_PROGRESS.ordinal()] = 3;
    }
}
