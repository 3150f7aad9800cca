package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.TrackEventBuilder;

public final class IndexedTextTrack extends Lambda implements Function1 {
    public final int val$index;
    public final String val$source;
    public final String val$text;

    public IndexedTextTrack(int i, String str, String str2) {
        super(1);
        this.val$index = i;
        this.val$text = str;
        this.val$source = str2;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackEventBuilder) obj);
        return Unit.INSTANCE;
    }

    /**
     * The index is shifted to one-based. A null text is sent as an empty string, so the text field
     * is always set.
     */
    public final void invoke(TrackEventBuilder trackEventBuilder) {
        Intrinsics.checkParameterIsNotNull(trackEventBuilder, "$receiver");
        trackEventBuilder.setIndex(this.val$index + 1);
        String str = this.val$text;
        if (str == null) {
            str = "";
        }
        trackEventBuilder.setText(str);
        String str2 = this.val$source;
        // the source is passed on only when it is non-empty
        if (str2 != null && str2.length() == 0) {
            str2 = null;
        }
        // Only a non-empty string is still non-null here, so an empty source is dropped rather
        // than sent.
        if (str2 != null) {
            trackEventBuilder.setSource(str2);
        }
    }
}
