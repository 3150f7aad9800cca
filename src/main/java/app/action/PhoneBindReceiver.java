/*
 * Stateless one-argument lambda, shared through INSTANCE, that sets a TrackPageBuilder's page to
 * the phone-bind SMS page. ActionDispatcher hands it to configureData.
 */
package app.action;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class PhoneBindReceiver extends Lambda implements Function1 {
    public static final PhoneBindReceiver INSTANCE = new PhoneBindReceiver();

    public PhoneBindReceiver() {
        super(1);
    }

    /**
     * Generic Function1 entry point: casts the argument to TrackPageBuilder, so an argument of any
     * other type throws ClassCastException, and returns Unit.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((TrackPageBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder trackPageBuilder) {
        Intrinsics.checkParameterIsNotNull(trackPageBuilder, "$receiver");
        trackPageBuilder.setPage(CapaTag.phone_bind_sms_page);
    }
}
