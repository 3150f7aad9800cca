/*
 * Holds lookup tables that turn enum constants into small case numbers, one int array per enum,
 * indexed by each constant's ordinal(). All ten tables are built once by the static initializer
 * when the class loads, and nothing in this class writes them afterwards. A caller reads
 * table[constant.ordinal()] and branches on the result. Listed constants give 1 upward in the
 * order written, and any constant not listed reads 0, the default value of a new int array.
 */
package app.feed.controls;

import app.feed.modules.goods.track.GoodsTrackEvent;
import app.feed.modules.playback.settings.PlaybackSettingType;
import app.feed.modules.video.item.event.VideoItemAction;
import app.feed.modules.video.item.event.VideoItemClickEvent;
import app.feed.modules.video.item.event.VideoItemTrigger;

import com.lorvodex.matrix.base.widgets.slidedrawer.SlideDrawerLayout;
import com.lorvodex.matrix.videofeed.utils.SnapRvSlideHelper;

public final class SwitchMaps {
    /**
     * Sized by values().length so every ScreenOrientation ordinal is a valid index; it is created
     * at its declaration, which runs before the static block below fills it, because static
     * initializers run in textual order.
     */
    public static final int[] $SwitchMap$l$f0$j0$x$m$b = new int[ScreenOrientation.values().length];
    /**
     * Left blank here; Java requires each of these final fields to be assigned exactly once, which
     * the static block does.
     */
    public static final int[] $SwitchMap$l$f0$j0$x$m$c;
    public static final int[] $SwitchMap$l$f0$j0$x$m$b$;
    public static final int[] $SwitchMap$com$lorvodex$matrix$videofeed$utils$SnapRvSlideHelper$b;
    public static final int[] $SwitchMap$l$f0$j0$w$c0$h$o$g;
    public static final int[] $SwitchMap$l$f0$j0$w$c0$h$o$i;
    public static final int[] $SwitchMap$l$f0$j0$w$c0$h$o$e;
    public static final int[] $SwitchMap$com$lorvodex$matrix$base$widgets$slidedrawer$SlideDrawerLayout$b;
    public static final int[] $SwitchMap$l$f0$j0$w$h$c$c$e;
    public static final int[] $SwitchMap$l$f0$j0$w$q$f$g0;

    static {
        // Example: SCREEN_LANDSCAPE_RIGHT maps to 1 and SCREEN_LANDSCAPE_LEFT to 2; any other
        // ScreenOrientation constant reads 0, so a reader must treat 0 as no listed case.
        $SwitchMap$l$f0$j0$x$m$b[ScreenOrientation.SCREEN_LANDSCAPE_RIGHT.ordinal()] = 1;
        $SwitchMap$l$f0$j0$x$m$b[ScreenOrientation.SCREEN_LANDSCAPE_LEFT.ordinal()] = 2;
        // Ordinals are read from the enum as loaded at runtime, so reordering OrientationSource
        // constants moves the slots but keeps the case numbers SENSOR 1 and BUTTON 2.
        $SwitchMap$l$f0$j0$x$m$c = new int[OrientationSource.values().length];
        $SwitchMap$l$f0$j0$x$m$c[OrientationSource.SENSOR.ordinal()] = 1;
        $SwitchMap$l$f0$j0$x$m$c[OrientationSource.BUTTON.ordinal()] = 2;
        // A separate array holding the same mapping as the first ScreenOrientation table; writing
        // into one does not change the other.
        $SwitchMap$l$f0$j0$x$m$b$ = new int[ScreenOrientation.values().length];
        $SwitchMap$l$f0$j0$x$m$b$[ScreenOrientation.SCREEN_LANDSCAPE_RIGHT.ordinal()] = 1;
        $SwitchMap$l$f0$j0$x$m$b$[ScreenOrientation.SCREEN_LANDSCAPE_LEFT.ordinal()] = 2;
        $SwitchMap$com$lorvodex$matrix$videofeed$utils$SnapRvSlideHelper$b = new int[SnapRvSlideHelper.SlideDirection.values().length];
        $SwitchMap$com$lorvodex$matrix$videofeed$utils$SnapRvSlideHelper$b[SnapRvSlideHelper.SlideDirection.SLIDE_DOWN.ordinal()] = 1;
        $SwitchMap$com$lorvodex$matrix$videofeed$utils$SnapRvSlideHelper$b[SnapRvSlideHelper.SlideDirection.SLIDE_UP.ordinal()] = 2;
        $SwitchMap$l$f0$j0$w$c0$h$o$g = new int[VideoItemTrigger.values().length];
        $SwitchMap$l$f0$j0$w$c0$h$o$g[VideoItemTrigger.LONG_PRESSED.ordinal()] = 1;
        $SwitchMap$l$f0$j0$w$c0$h$o$g[VideoItemTrigger.FIRST_ATTACH_TO_WINDOW.ordinal()] = 2;
        $SwitchMap$l$f0$j0$w$c0$h$o$g[VideoItemTrigger.RECORD_VIDEO_START.ordinal()] = 3;
        // Worked case: VideoItemAction.LIKE stores 3 at index LIKE.ordinal(), so
        // table[LIKE.ordinal()] == 3; the eight listed actions take 1 through 8 in the order
        // written.
        $SwitchMap$l$f0$j0$w$c0$h$o$i = new int[VideoItemAction.values().length];
        $SwitchMap$l$f0$j0$w$c0$h$o$i[VideoItemAction.COLLECT.ordinal()] = 1;
        $SwitchMap$l$f0$j0$w$c0$h$o$i[VideoItemAction.UN_COLLECT.ordinal()] = 2;
        $SwitchMap$l$f0$j0$w$c0$h$o$i[VideoItemAction.LIKE.ordinal()] = 3;
        $SwitchMap$l$f0$j0$w$c0$h$o$i[VideoItemAction.UN_LIKE.ordinal()] = 4;
        $SwitchMap$l$f0$j0$w$c0$h$o$i[VideoItemAction.FOLLOW.ordinal()] = 5;
        $SwitchMap$l$f0$j0$w$c0$h$o$i[VideoItemAction.UN_FOLLOW.ordinal()] = 6;
        $SwitchMap$l$f0$j0$w$c0$h$o$i[VideoItemAction.COMMENT.ordinal()] = 7;
        $SwitchMap$l$f0$j0$w$c0$h$o$i[VideoItemAction.INPUT_COMMENT.ordinal()] = 8;
        // Thirteen click events are numbered 1 to 13; if VideoItemClickEvent gains a constant, the
        // array grows with values().length and the new constant reads 0 until a line is added
        // here.
        $SwitchMap$l$f0$j0$w$c0$h$o$e = new int[VideoItemClickEvent.values().length];
        $SwitchMap$l$f0$j0$w$c0$h$o$e[VideoItemClickEvent.COLLECTION_CLICK.ordinal()] = 1;
        $SwitchMap$l$f0$j0$w$c0$h$o$e[VideoItemClickEvent.CHARTS_INFO_CLICK.ordinal()] = 2;
        $SwitchMap$l$f0$j0$w$c0$h$o$e[VideoItemClickEvent.BACK_CLICK.ordinal()] = 3;
        $SwitchMap$l$f0$j0$w$c0$h$o$e[VideoItemClickEvent.SHARE_CLICK.ordinal()] = 4;
        $SwitchMap$l$f0$j0$w$c0$h$o$e[VideoItemClickEvent.USER_CLICK.ordinal()] = 5;
        $SwitchMap$l$f0$j0$w$c0$h$o$e[VideoItemClickEvent.NNS_CLICK.ordinal()] = 6;
        $SwitchMap$l$f0$j0$w$c0$h$o$e[VideoItemClickEvent.NNS_BIND.ordinal()] = 7;
        $SwitchMap$l$f0$j0$w$c0$h$o$e[VideoItemClickEvent.SPEED_SETTING_CLICK.ordinal()] = 8;
        $SwitchMap$l$f0$j0$w$c0$h$o$e[VideoItemClickEvent.FULL_SCREEN_CHANGE.ordinal()] = 9;
        $SwitchMap$l$f0$j0$w$c0$h$o$e[VideoItemClickEvent.ILLEGAL_CLICK.ordinal()] = 10;
        $SwitchMap$l$f0$j0$w$c0$h$o$e[VideoItemClickEvent.MULTI_CLICK.ordinal()] = 11;
        $SwitchMap$l$f0$j0$w$c0$h$o$e[VideoItemClickEvent.NOTE_CONTENT_CLICK.ordinal()] = 12;
        $SwitchMap$l$f0$j0$w$c0$h$o$e[VideoItemClickEvent.FOLLOW_LEAD.ordinal()] = 13;
        $SwitchMap$com$lorvodex$matrix$base$widgets$slidedrawer$SlideDrawerLayout$b = new int[SlideDrawerLayout.Orientation.values().length];
        $SwitchMap$com$lorvodex$matrix$base$widgets$slidedrawer$SlideDrawerLayout$b[SlideDrawerLayout.Orientation.LEFT.ordinal()] = 1;
        $SwitchMap$com$lorvodex$matrix$base$widgets$slidedrawer$SlideDrawerLayout$b[SlideDrawerLayout.Orientation.RIGHT.ordinal()] = 2;
        $SwitchMap$l$f0$j0$w$h$c$c$e = new int[PlaybackSettingType.values().length];
        $SwitchMap$l$f0$j0$w$h$c$c$e[PlaybackSettingType.TRANSPARENCY.ordinal()] = 1;
        $SwitchMap$l$f0$j0$w$h$c$c$e[PlaybackSettingType.SPEED.ordinal()] = 2;
        // Ten goods tracking events take 1 to 10; the numbers follow the order of these lines,
        // whatever the enum's own declaration order.
        $SwitchMap$l$f0$j0$w$q$f$g0 = new int[GoodsTrackEvent.values().length];
        $SwitchMap$l$f0$j0$w$q$f$g0[GoodsTrackEvent.VENDOR_IMPRESSION.ordinal()] = 1;
        $SwitchMap$l$f0$j0$w$q$f$g0[GoodsTrackEvent.VENDOR_CLICK.ordinal()] = 2;
        $SwitchMap$l$f0$j0$w$q$f$g0[GoodsTrackEvent.SWAN_GOODS_IMPRESSION.ordinal()] = 3;
        $SwitchMap$l$f0$j0$w$q$f$g0[GoodsTrackEvent.SWAN_GOODS_CLICK.ordinal()] = 4;
        $SwitchMap$l$f0$j0$w$q$f$g0[GoodsTrackEvent.COUPONS_CLICK.ordinal()] = 5;
        $SwitchMap$l$f0$j0$w$q$f$g0[GoodsTrackEvent.COUPONS_IMPRESSION.ordinal()] = 6;
        $SwitchMap$l$f0$j0$w$q$f$g0[GoodsTrackEvent.CLAIMED_COUPON.ordinal()] = 7;
        $SwitchMap$l$f0$j0$w$q$f$g0[GoodsTrackEvent.CLAIMED_COUPON_SUCCESS.ordinal()] = 8;
        $SwitchMap$l$f0$j0$w$q$f$g0[GoodsTrackEvent.COUPON_LOOKUP.ordinal()] = 9;
        // Last assignment; all ten tables are complete once the static block finishes, before code
        // outside class initialization can read them.
        $SwitchMap$l$f0$j0$w$q$f$g0[GoodsTrackEvent.CLAIMED_COUPON_TOAST.ordinal()] = 10;
    }
}
