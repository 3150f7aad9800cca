package app.store.dialog.popup;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shared page lambda for click events. It sets the same mall_home page as the hide and impression
 * pages.
 */
final class ClickEventPage extends Lambda implements Function1 {
    public static final ClickEventPage INSTANCE = new ClickEventPage();

    ClickEventPage() {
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
