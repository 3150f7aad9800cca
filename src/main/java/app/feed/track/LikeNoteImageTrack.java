package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import tracker.model.ClickTag;
import tracker.model.TrackTargetBuilder;

/**
 * Chooses the like click tag. The constructor takes enabled before doubleClick.
 */
public final class LikeNoteImageTrack extends Lambda implements Function1 {
    public final boolean doubleClick;
    public final boolean enabled;

    public LikeNoteImageTrack(boolean enabled, boolean doubleClick) {
        super(1);
        this.enabled = enabled;
        this.doubleClick = doubleClick;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder $receiver) {
        Intrinsics.b($receiver, "$receiver");
        // When enabled is false, the builder is left untouched and doubleClick is ignored.
        if (this.enabled) {
            $receiver.setClickTag(this.doubleClick ? ClickTag.like_note_image_double_click : ClickTag.like_btn_onclick);
        }
    }
}
