/*
 * Fills a tracking frame with the profile user id, a formatted fan count and an index captured at
 * construction. NoteTrackLauncher.trackNoteClick builds one per click and hands it to
 * EventTracker.configureFrame.
 */
package app.profile.feed.exposure;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.util.CountFormatter;

import app.data.tracker.model.Frame;

public final class ClickExtraSetter extends Lambda implements Function1 {
    public final String fansCount;
    public final int index;
    public final String userId;

    public ClickExtraSetter(String userId, String fansCount, int index) {
        super(1);
        this.userId = userId;
        this.fansCount = fansCount;
        this.index = index;
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((Frame.Builder) receiver);
        return Unit.INSTANCE;
    }

    public final void invoke(Frame.Builder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $receiver.setUserId(this.userId);
        // The fan count string goes through CountFormatter before it is set; index is set
        // unchanged.
        $receiver.setFans(CountFormatter.format(this.fansCount));
        $receiver.setIndex(this.index);
    }
}
