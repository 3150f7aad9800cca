/*
 * A shared, stateless function object that sets a page builder's page to
 * login_account_recovery_page. RecoverTrack.buildBaseTrack applies it, so every target event built
 * from the base carries this page.
 */
package app.recover;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class RecoverPageSetter extends Lambda implements Function1 {
    public static final RecoverPageSetter INSTANCE = new RecoverPageSetter();

    /**
     * Casts the receiver to TrackPageBuilder, so any other type throws ClassCastException.
     */
    @Override
    public Object invoke(Object receiver) {
        this.invoke((TrackPageBuilder)receiver);
        return Unit.INSTANCE;
    }

    public final void invoke( TrackPageBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $receiver.setPage(CapaTag.login_account_recovery_page);
    }

    public RecoverPageSetter() {
        super(1);
    }
}
