package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import tracker.model.ContentBuilder;

public final class TwoStringParamSetter extends Lambda<Unit> implements Function1<ContentBuilder, Unit> {
    public final String $body;
    public final String $title;

    /**
     * Argument order matters here: the first string becomes the title and the second the body.
     */
    public TwoStringParamSetter(String str, String str2) {
        super(1);
        this.$title = str;
        this.$body = str2;
    }

    public final void applyTitleAndBody(ContentBuilder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        builder.setTitle(this.$title);
        builder.setBody(this.$body);
    }

    @Override
    public Unit invoke(ContentBuilder builder) {
        applyTitleAndBody(builder);
        return Unit.INSTANCE;
    }
}
