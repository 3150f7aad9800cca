/*
 * Writes a name as the text of a TrackEventBuilder. trackNameAction passes it to configureApp,
 * next to ChannelTabTargetSetter, which fills the target side.
 */
package app.tracking.page;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.TrackEventBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NameSetter extends Lambda implements Function1 {

    public final String name;

    /**
     * The name is the second argument, matching the (pageId, name, entranceType, actionType) order
     * that trackNameAction uses.
     */
    public NameSetter(String str, String str2, EntranceType entranceType, ActionType actionType) {
        super(1);
        this.name = str2;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackEventBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder trackEventBuilder) {
        Intrinsics.checkParameterIsNotNull(trackEventBuilder, "$receiver");
        trackEventBuilder.setText(this.name);
    }
}
