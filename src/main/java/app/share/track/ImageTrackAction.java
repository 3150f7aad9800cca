/*
 * Stateless callback, kept as one shared instance, that marks a track target as a share target
 * reached by clicking the image button. FeedShareTracker adds it to impression events when a share
 * is cancelled.
 */
package app.share.track;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ClickTag;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class ImageTrackAction extends Lambda implements Function1 {

    public static final ImageTrackAction INSTANCE;

    public Object invoke(Object arg) {
        this.invoke((TrackTargetBuilder) arg);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull TrackTargetBuilder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        // Sets only target type and click tag, so any action set by another configuration is left
        // as it was.
        builder.setTargetType(ItemType.share_target);
        builder.setClickTag(ClickTag.by_click_img_btn);
    }

    public ImageTrackAction() {
        super(1);
    }

    static {
        ImageTrackAction instance = new ImageTrackAction();
        INSTANCE = instance;
    }
}
