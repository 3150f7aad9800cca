package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ExtraBuilder;

/**
 * Typed Function1 where configure does the work.
 */
public final class PositionLinkAction extends Lambda<Unit> implements Function1<ExtraBuilder, Unit> {
    public final int position;
    public final String title;
    public final String link;

    public PositionLinkAction(int position, String title, String link) {
        super(1);
        this.position = position;
        this.title = title;
        this.link = link;
    }

    public final void configure(ExtraBuilder $receiver) {
        Intrinsics.b($receiver, "$receiver");
        // Position is stored one-based, so 0 becomes 1.
        $receiver.setPosition(this.position + 1);
        // Title and link are passed as given; unlike PositionTitleAction, null is not turned into
        // "".
        $receiver.setTitle(this.title);
        $receiver.setLink(this.link);
    }

    @Override
    public Unit invoke(ExtraBuilder $receiver) {
        configure($receiver);
        return Unit.INSTANCE;
    }
}
