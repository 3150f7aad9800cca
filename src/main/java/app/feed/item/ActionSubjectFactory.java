package app.feed.item;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import matrix.nns.feed.event.NnsClickEvent;

/**
 * Supplies the holder's createLoadSubject() wherever the NnsClickEvent subject is requested. There
 * is no caching here, so each get() asks the holder again.
 */
public final class ActionSubjectFactory implements Factory<o.a.q0.b<NnsClickEvent>> {
    public final FeedItemBuilder.FeedItemHolder component;

    public ActionSubjectFactory(FeedItemBuilder.FeedItemHolder component3) {
        this.component = component3;
    }

    public static ActionSubjectFactory create(FeedItemBuilder.FeedItemHolder component3) {
        return new ActionSubjectFactory(component3);
    }

    /**
     * A null from the holder throws a NullPointerException here rather than reaching the consumer.
     */
    public static o.a.q0.b<NnsClickEvent> provideSubject(FeedItemBuilder.FeedItemHolder component3) {
        o.a.q0.b<NnsClickEvent> provideSubject = component3.createLoadSubject();
        Preconditions.checkNotNull(provideSubject, "Cannot return null from a non-@Nullable @Provides method");
        return provideSubject;
    }

    @Override // javax.inject.Provider
    public o.a.q0.b<NnsClickEvent> get() {
        return provideSubject(this.component);
    }
}
