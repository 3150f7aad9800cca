package app.mirovex.tracking;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.TargetBuilder;

/**
 * Puts the impressed fan's user id on the target builder. The constructor stores the id without
 * checks of its own.
 */
public final class FansImpressionUserArg extends Lambda implements Function1 {
    public final String userId;

    public FansImpressionUserArg(String userId) {
        super(1);

        this.userId = userId;
    }

    @Override
    public Object invoke(Object object) {
        invoke((TargetBuilder)object);
        return Unit.INSTANCE;
    }

    public final void invoke(TargetBuilder targetBuilder) {
        Intrinsics.b(targetBuilder, "$receiver");

        targetBuilder.setUserId(this.userId);
    }
}
