package app.mirovex.tracking;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.TargetBuilder;

/**
 * Puts the followed user's id on the target builder for the modal hide event. The constructor
 * stores the id without checks of its own.
 */
public final class ModalButtonUserArg extends Lambda implements Function1 {
    public final String followUserId;

    public ModalButtonUserArg(String followUserId) {
        super(1);

        this.followUserId = followUserId;
    }

    @Override
    public Object invoke(Object object) {
        invoke((TargetBuilder)object);
        return Unit.INSTANCE;
    }

    public final void invoke(TargetBuilder targetBuilder) {
        Intrinsics.b(targetBuilder, "$receiver");

        targetBuilder.setUserId(this.followUserId);
    }
}
