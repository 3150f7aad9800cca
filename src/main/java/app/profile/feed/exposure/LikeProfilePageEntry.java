/*
 * Names the page a like came from, for NoteTrackLauncher.trackNoteLike: the page tag and the page
 * id.
 */
package app.profile.feed.exposure;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class LikeProfilePageEntry extends Lambda implements Function1 {
    public final boolean isProfilePage;
    public final String userId;

    public LikeProfilePageEntry(boolean isProfilePage, String userId) {
        super(1);
        this.isProfilePage = isProfilePage;
        this.userId = userId;
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((TrackPageBuilder) receiver);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // True selects the profile_page tag, false the user_page tag; for example isProfilePage
        // false gives user_page.
        $receiver.setPage(this.isProfilePage ? CapaTag.profile_page : CapaTag.user_page);
        // The page id is always the profile user id passed in, whichever tag was chosen.
        $receiver.setPageId(this.userId);
    }
}
