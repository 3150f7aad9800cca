package app.store.dialog.popup;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shared page lambda for hide events, setting mall_home like the click and impression pages.
 */
final class HideEventPage extends Lambda implements Function1 {
    public static final HideEventPage INSTANCE = new HideEventPage();

    HideEventPage() {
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
