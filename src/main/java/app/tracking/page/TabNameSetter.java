/*
 * Writes a tab name as the text of a TrackEventBuilder. trackTabAction passes it to configureApp
 * after ChannelTabSetter has filled the target side.
 */
package app.tracking.page;

import tracker.model.EntranceType;
import tracker.model.TrackEventBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TabNameSetter extends Lambda implements Function1 {

    public final String tabName;

    /**
     * Takes the same (pageId, entranceType, tabName) arguments as ChannelTabSetter, and the tab
     * name is the third.
     */
    public TabNameSetter(String str, EntranceType entranceType, String str2) {
        super(1);
        this.tabName = str2;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackEventBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder trackEventBuilder) {
        Intrinsics.checkParameterIsNotNull(trackEventBuilder, "$receiver");
        trackEventBuilder.setText(this.tabName);
    }
}
