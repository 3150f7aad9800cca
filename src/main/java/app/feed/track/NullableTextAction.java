/*
 * Sets an AdsBuilder's id from a captured string, skipping the write when the string is null.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.AdsBuilder;

public final class NullableTextAction extends Lambda<Unit> implements Function1<AdsBuilder, Unit> {
    public final String $text;

    public NullableTextAction(String str) {
        super(1);
        this.$text = str;
    }

    public final void apply(AdsBuilder adsBuilder) {
        Intrinsics.checkParameterIsNotNull(adsBuilder, "$receiver");
        String str = this.$text;
        // With null text nothing is written, so any id the builder already had stays in place.
        if (str != null) {
            adsBuilder.setId(str);
        }
    }

    @Override
    public Unit invoke(AdsBuilder obj) {
        apply(obj);
        return Unit.INSTANCE;
    }
}
