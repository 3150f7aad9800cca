/*
 * Function value with the same key-then-value steps as SetContentPair, taking its two captured
 * strings from $path and $pathTwo.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ContentBuilder;

public final class SetContentPairTwo extends Lambda<Unit> implements Function1<ContentBuilder, Unit> {
    public final String $path;
    public final String $pathTwo;

    public SetContentPairTwo(String str, String str2) {
        super(1);
        this.$path = str;
        this.$pathTwo = str2;
    }

    @Override
    public Unit invoke(ContentBuilder contentBuilder) {
        fillPairTwo(contentBuilder);
        return Unit.INSTANCE;
    }

    public final void fillPairTwo(ContentBuilder contentBuilder) {
        Intrinsics.checkParameterIsNotNull(contentBuilder, "$receiver");
        // $path is the key and $pathTwo the value; neither is null-checked, only the builder is.
        contentBuilder.setKey(this.$path);
        contentBuilder.setValue(this.$pathTwo);
    }
}
