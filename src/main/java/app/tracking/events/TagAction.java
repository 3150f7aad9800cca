package app.tracking.events;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.ContentBuilder;

/**
 * Copies the tag id and name into a ContentBuilder. Because Function1 is typed here, invoke needs
 * no cast.
 */
public final class TagAction extends Lambda<Unit> implements Function1<ContentBuilder, Unit> {
    public final String id;
    public final String name;

    public TagAction(String str, String str2) {
        super(1);
        this.id = str;
        this.name = str2;
    }

    public final void applyTag(ContentBuilder contentBuilder) {
        Intrinsics.b(contentBuilder, "$receiver");
        contentBuilder.setId(this.id);
        contentBuilder.setName(this.name);
    }

    @Override
    public Unit invoke(ContentBuilder contentBuilder) {
        applyTag(contentBuilder);
        return Unit.INSTANCE;
    }
}
