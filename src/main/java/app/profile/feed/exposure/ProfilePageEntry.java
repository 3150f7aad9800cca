package app.profile.feed.exposure;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import proto.analytics.data.model.CapaTag;
import proto.analytics.data.model.TrackPage;

public final class ProfilePageEntry extends Lambda implements Function1 {
    public final boolean isProfilePage;
    public final String userId;

    public ProfilePageEntry(boolean isProfilePage, String userId) {
        super(1);
        this.isProfilePage = isProfilePage;
        this.userId = userId;
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((TrackPage.Builder) receiver);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPage.Builder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // The isProfilePage flag chooses profile_page over user_page. The page id is always the
        // given user id.
        $receiver.setPageType(this.isProfilePage ? CapaTag.profile_page : CapaTag.user_page);
        $receiver.setPageId(this.userId);
    }
}
