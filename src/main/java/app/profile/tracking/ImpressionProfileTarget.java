/*
 * Picks the page tag for a portfolio impression: profile_page when isMe is set, user_page
 * otherwise. trackPortfolioImpression sets the flag from AccountManager.isSelf and passes this
 * function to EventTracker.configureData.
 */
package app.profile.tracking;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class ImpressionProfileTarget extends Lambda implements Function1 {
    public final Ref.BooleanRef $isMe;

    public ImpressionProfileTarget(Ref.BooleanRef isMe) {
        super(1);
        this.$isMe = isMe;
    }

    @Override
    public Object invoke(Object obj) {
        this.invoke((TrackPageBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        CapaTag page;
        // Reads the ref at invoke time, so a change to isMe.element made before the builder runs
        // changes the chosen tag.
        if (this.$isMe.element) {
            page = CapaTag.profile_page;
        } else {
            page = CapaTag.user_page;
        }

        receiver.setPage(page);
    }
}
