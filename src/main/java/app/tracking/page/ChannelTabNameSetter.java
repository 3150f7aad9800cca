/*
 * Writes a channel tab's name as the text of a TrackEventBuilder. trackChannelTabClick builds one
 * per call and hands it to configureApp.
 */
package app.tracking.page;

import tracker.model.TrackEventBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChannelTabNameSetter extends Lambda implements Function1 {

    public final String channelTabName;

    /**
     * The name is taken from the second argument, which matches the (pageId, channelTabName) order
     * that trackChannelTabClick uses.
     */
    public ChannelTabNameSetter(String str, String str2) {
        super(1);
        this.channelTabName = str2;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackEventBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder trackEventBuilder) {
        Intrinsics.checkParameterIsNotNull(trackEventBuilder, "$receiver");
        trackEventBuilder.setText(this.channelTabName);
    }
}
