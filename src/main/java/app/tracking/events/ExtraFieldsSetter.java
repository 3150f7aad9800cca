package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ExtraBuilder;

/**
 * The constructor strings map by position: first to rec_query_type, second to connect_token, third
 * to refer_page_name, fourth to refer_page_id.
 */
public final class ExtraFieldsSetter extends Lambda implements Function1 {
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;

    public ExtraFieldsSetter(String first, String second, String third, String fourth) {
        super(1);
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public Object invoke(Object o) {
        invoke((ExtraBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(ExtraBuilder extraBuilder) {
        Intrinsics.b(extraBuilder, "$receiver");
        // All four parameters are Strings, so swapping the argument order silently swaps these
        // fields.
        extraBuilder.setRecQueryType(first);
        extraBuilder.setConnectToken(second);
        extraBuilder.setReferPageName(third);
        extraBuilder.setReferPageId(fourth);
    }
}
