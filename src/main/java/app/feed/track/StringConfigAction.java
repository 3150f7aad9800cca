/*
 * Sets a captured string as the value of a ContentBuilder. The typed invoke calls configure and
 * returns Unit.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ContentBuilder;

public final class StringConfigAction extends Lambda<Unit> implements Function1<ContentBuilder, Unit> {
    public final String value;

    public StringConfigAction(String value) {
        super(1);
        this.value = value;
    }

    public final void configure(ContentBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // The value is passed unchanged, null included.
        $receiver.setValue(this.value);
    }

    @Override
    public Unit invoke(ContentBuilder $receiver) {
        configure($receiver);
        return Unit.INSTANCE;
    }
}
