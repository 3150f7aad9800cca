package app.store.dialog.popup;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shared page lambda for impression events, with the same mall_home page as click and hide.
 */
final class ImpressionEventPage extends Lambda implements Function1 {
    public static final ImpressionEventPage INSTANCE = new ImpressionEventPage();

    ImpressionEventPage() {
        super(1);
    }

    public Object invoke(Object value) {
        this.invoke((TrackPageBuilder)value);
        return Unit.a;
    }

    public final void invoke(TrackPageBuilder $receiver) {
        Intrinsics.b($receiver, "$receiver");
        $receiver.setPage(CapaTag.mall_home);
    }
}
