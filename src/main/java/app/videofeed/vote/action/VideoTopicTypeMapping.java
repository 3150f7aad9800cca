/*
 * Holds three lookup tables that turn a VideoTopicItemViewBinder.TopicType into a small case
 * number, so that a switch over the enum can index by ordinal() instead of comparing constants.
 * Each table has one slot per enum constant and is filled once in the static initializer. A slot
 * left unfilled stays 0, which matches no numbered case.
 */
package app.videofeed.vote.action;

import com.lorvodex.matrix.videofeed.itembinder.VideoTopicItemViewBinder;

/**
 * Ordinal-to-case tables for switches over VideoTopicItemViewBinder.TopicType.
 */
public final class VideoTopicTypeMapping {
    /**
     * Only this table is allocated at its declaration. The other two are final fields assigned
     * exactly once inside the static block, which Java allows for static finals.
     */
    public static final int[] $SwitchMap$com$lorvodex$matrix$videofeed$itembinder$VideoTopicItemViewBinder$TopicType = new int[VideoTopicItemViewBinder.TopicType.values().length];
    public static final int[] $SwitchMap$com$lorvodex$matrix$videofeed$itembinder$VideoTopicItemViewBinder$TopicType$;
    public static final int[] $SwitchMap$com$lorvodex$matrix$videofeed$itembinder$VideoTopicItemViewBinder$TopicType$$;

    static {
        // Indexes come from ordinal() when the class loads, so the table matches the enum as it
        // exists at runtime even if its constants are reordered. This first table numbers nine
        // constants from 1 to 9.
        $SwitchMap$com$lorvodex$matrix$videofeed$itembinder$VideoTopicItemViewBinder$TopicType[VideoTopicItemViewBinder.TopicType.COUPONS.ordinal()] = 1;
        $SwitchMap$com$lorvodex$matrix$videofeed$itembinder$VideoTopicItemViewBinder$TopicType[VideoTopicItemViewBinder.TopicType.TOPIC.ordinal()] = 2;
        $SwitchMap$com$lorvodex$matrix$videofeed$itembinder$VideoTopicItemViewBinder$TopicType[VideoTopicItemViewBinder.TopicType.GOODS.ordinal()] = 3;
        $SwitchMap$com$lorvodex$matrix$videofeed$itembinder$VideoTopicItemViewBinder$TopicType[VideoTopicItemViewBinder.TopicType.POSITION.ordinal()] = 4;
        $SwitchMap$com$lorvodex$matrix$videofeed$itembinder$VideoTopicItemViewBinder$TopicType[VideoTopicItemViewBinder.TopicType.COOPERATION.ordinal()] = 5;
        $SwitchMap$com$lorvodex$matrix$videofeed$itembinder$VideoTopicItemViewBinder$TopicType[VideoTopicItemViewBinder.TopicType.NEWPRODUCT.ordinal()] = 6;
        $SwitchMap$com$lorvodex$matrix$videofeed$itembinder$VideoTopicItemViewBinder$TopicType[VideoTopicItemViewBinder.TopicType.SHOP.ordinal()] = 7;
        $SwitchMap$com$lorvodex$matrix$videofeed$itembinder$VideoTopicItemViewBinder$TopicType[VideoTopicItemViewBinder.TopicType.FILTER.ordinal()] = 8;
        $SwitchMap$com$lorvodex$matrix$videofeed$itembinder$VideoTopicItemViewBinder$TopicType[VideoTopicItemViewBinder.TopicType.MUSIC.ordinal()] = 9;
        // The second table covers only four types, and its numbers are independent of the first:
        // SHOP reads 2 here but 7 in the first table. Each switch must therefore read the table
        // built for it.
        $SwitchMap$com$lorvodex$matrix$videofeed$itembinder$VideoTopicItemViewBinder$TopicType$ = new int[VideoTopicItemViewBinder.TopicType.values().length];
        $SwitchMap$com$lorvodex$matrix$videofeed$itembinder$VideoTopicItemViewBinder$TopicType$[VideoTopicItemViewBinder.TopicType.GOODS.ordinal()] = 1;
        $SwitchMap$com$lorvodex$matrix$videofeed$itembinder$VideoTopicItemViewBinder$TopicType$[VideoTopicItemViewBinder.TopicType.SHOP.ordinal()] = 2;
        $SwitchMap$com$lorvodex$matrix$videofeed$itembinder$VideoTopicItemViewBinder$TopicType$[VideoTopicItemViewBinder.TopicType.COUPONS.ordinal()] = 3;
        $SwitchMap$com$lorvodex$matrix$videofeed$itembinder$VideoTopicItemViewBinder$TopicType$[VideoTopicItemViewBinder.TopicType.FILTER.ordinal()] = 4;
        // The third table numbers six types on its own scale. Any type not assigned here, such as
        // TOPIC or POSITION, reads 0.
        $SwitchMap$com$lorvodex$matrix$videofeed$itembinder$VideoTopicItemViewBinder$TopicType$$ = new int[VideoTopicItemViewBinder.TopicType.values().length];
        $SwitchMap$com$lorvodex$matrix$videofeed$itembinder$VideoTopicItemViewBinder$TopicType$$[VideoTopicItemViewBinder.TopicType.NEWPRODUCT.ordinal()] = 1;
        $SwitchMap$com$lorvodex$matrix$videofeed$itembinder$VideoTopicItemViewBinder$TopicType$$[VideoTopicItemViewBinder.TopicType.GOODS.ordinal()] = 2;
        $SwitchMap$com$lorvodex$matrix$videofeed$itembinder$VideoTopicItemViewBinder$TopicType$$[VideoTopicItemViewBinder.TopicType.COUPONS.ordinal()] = 3;
        $SwitchMap$com$lorvodex$matrix$videofeed$itembinder$VideoTopicItemViewBinder$TopicType$$[VideoTopicItemViewBinder.TopicType.SHOP.ordinal()] = 4;
        $SwitchMap$com$lorvodex$matrix$videofeed$itembinder$VideoTopicItemViewBinder$TopicType$$[VideoTopicItemViewBinder.TopicType.FILTER.ordinal()] = 5;
        $SwitchMap$com$lorvodex$matrix$videofeed$itembinder$VideoTopicItemViewBinder$TopicType$$[VideoTopicItemViewBinder.TopicType.MUSIC.ordinal()] = 6;
    }
}
