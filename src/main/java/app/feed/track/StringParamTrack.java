package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.data.model.event.Extra;

public final class StringParamTrack extends Lambda<Unit> implements Function1<Extra.Builder, Unit> {
    public final String $value;

    public StringParamTrack(String str) {
        super(1);
        this.$value = str;
    }

    @Override
    public final Unit invoke(Extra.Builder extraBuilder) {
        // Puts the captured string into the extra's string value and leaves every other extra
        // field alone.
        extraBuilder.setStringValue(this.$value);
        return Unit.INSTANCE;
    }
}
