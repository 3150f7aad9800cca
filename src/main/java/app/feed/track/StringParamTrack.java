/*
 * Writes a captured string onto an extra builder's string value field, unchanged and with no null
 * fallback.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.ExtraBuilder;

public final class StringParamTrack extends Lambda<Unit> implements Function1<ExtraBuilder, Unit> {
    /**
     * Final, so one instance always sends the same value.
     */
    public final String $value;

    public StringParamTrack(String str) {
        super(1);
        this.$value = str;
    }

    @Override
    public final Unit invoke(ExtraBuilder extraBuilder) {
        extraBuilder.setStringValue(this.$value);
        return Unit.INSTANCE;
    }
}
