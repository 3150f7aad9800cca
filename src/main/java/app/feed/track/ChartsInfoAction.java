package app.feed.track;

import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.minezo.entities.VideoBoardInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

/**
 * Fills a track event from a note's charts info: one-based position, title, link and source label.
 */
public final class ChartsInfoAction extends Lambda implements Function1 {
    public final int position;
    public final NoteFeed feed;
    public final String source;

    public ChartsInfoAction(int position, NoteFeed feed, String source) {
        super(1);
        this.position = position;
        this.feed = feed;
        this.source = source;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackEventBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder $receiver) {
        Intrinsics.b($receiver, "$receiver");
        $receiver.setPosition(ChartsInfoAction.this.position + 1);
        // Charts info may be absent. It is read again for the link below, so each field handles
        // null on its own.
        VideoBoardInfo chartsInfo = ChartsInfoAction.this.feed.getChartsInfo();
        String title;
        // A missing charts info or a null title both yield "".
        if (chartsInfo == null || (title = chartsInfo.getTitle()) == null) {
            title = "";
        }
        $receiver.setTitle(title);
        VideoBoardInfo linkInfo = ChartsInfoAction.this.feed.getChartsInfo();
        String link;
        // The link gets the same fallback to "".
        if (linkInfo == null || (link = linkInfo.getLink()) == null) {
            link = "";
        }
        $receiver.setLink(link);
        // The source is used as given and is not defaulted.
        $receiver.setLabel(ChartsInfoAction.this.source);
    }
}
