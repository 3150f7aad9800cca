/*
 * Fills a tracking event with a note's one-based list position, its charts title and link, and a
 * name given by the caller. Title and link are read from the feed's charts info on each call. A
 * missing info object or a missing field becomes an empty string rather than null.
 */
package app.feed.track;

import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.minezo.entities.VideoBoardInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class ChartsInfoBuilder extends Lambda implements Function1 {
    public final NoteFeed feed;
    public final String name;
    public final int position;

    public ChartsInfoBuilder(int position, NoteFeed feed, String name) {
        super(1);
        this.position = position;
        this.feed = feed;
        this.name = name;
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((TrackEventBuilder) receiver);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder trackEventBuilder) {
        Intrinsics.checkParameterIsNotNull(trackEventBuilder, "$receiver");
        String text;
        // Input positions are zero-based, so position 0 is reported as index 1.
        trackEventBuilder.setIndex(this.position + 1);
        VideoBoardInfo chartsInfo = this.feed.getChartsInfo();
        if (chartsInfo == null || (text = chartsInfo.getTitle()) == null) {
            text = "";
        }
        trackEventBuilder.setTitle(text);
        // A null info or a null link each yield "". For example, info that is present with a null
        // link sets the link to the empty string.
        chartsInfo = this.feed.getChartsInfo();
        if (chartsInfo == null || (text = chartsInfo.getLink()) == null) {
            text = "";
        }
        trackEventBuilder.setLink(text);
        trackEventBuilder.setName(this.name);
    }
}
