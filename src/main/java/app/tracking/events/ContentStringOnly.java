/*
 * Function object that writes one captured string into a ContentBuilder as its value; it sets no
 * key, unlike the StringPairParams classes, and invoke runs configure and returns Unit.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ContentBuilder;

public final class ContentStringOnly extends Lambda<Unit> implements Function1<ContentBuilder, Unit> {
    public final String $trendType;

    public ContentStringOnly(String str) {
        super(1);
        this.$trendType = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(ContentBuilder contentBuilder) {
        configure(contentBuilder);
        return Unit.INSTANCE;
    }

    public final void configure(ContentBuilder receiver) {
        // A null builder throws here before setValue runs, so no partial write happens.
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        receiver.setValue(this.$trendType);
    }
}
