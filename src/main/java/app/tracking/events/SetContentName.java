/*
 * Function value that writes a captured string as a ContentBuilder's value and leaves the key
 * unset.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ContentBuilder;

public final class SetContentName extends Lambda<Unit> implements Function1<ContentBuilder, Unit> {
    public final String $name;

    public SetContentName(String str) {
        super(1);
        this.$name = str;
    }

    @Override
    public Unit invoke(ContentBuilder contentBuilder) {
        // The typed invoke delegates to fillName and returns Unit, matching the declared
        // Function1<ContentBuilder, Unit>.
        fillName(contentBuilder);
        return Unit.INSTANCE;
    }

    public final void fillName(ContentBuilder contentBuilder) {
        Intrinsics.checkParameterIsNotNull(contentBuilder, "$receiver");
        contentBuilder.setValue(this.$name);
    }
}
