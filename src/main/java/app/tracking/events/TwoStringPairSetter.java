package app.tracking.events;

import analytics.tracker.model.proto.Content;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TwoStringPairSetter extends Lambda<Unit> implements Function1<Content.Builder, Unit> {
    public final String $body;
    public final String $title;

    /**
     * The title comes first, then the body. Swapping them compiles silently because both are
     * strings.
     */
    public TwoStringPairSetter(String str, String str2) {
        super(1);
        this.$title = str;
        this.$body = str2;
    }

    /**
     * Title and body replace whatever the builder held before.
     */
    public final void applyTitleAndBody(Content.Builder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        builder.setTitle(this.$title);
        builder.setBody(this.$body);
    }

    @Override
    public Unit invoke(Content.Builder builder) {
        applyTitleAndBody(builder);
        return Unit.INSTANCE;
    }
}
