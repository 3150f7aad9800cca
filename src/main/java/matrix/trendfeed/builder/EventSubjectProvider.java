package matrix.trendfeed.builder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a subject from the module's createRefreshSubject on every get.
 */
public final class EventSubjectProvider implements Factory<o.a.q0.c<Object>> {
    public final QuabeToBuilder.QuabeToModule component;

    public EventSubjectProvider(QuabeToBuilder.QuabeToModule component) {
        this.component = component;
    }

    public static EventSubjectProvider create(QuabeToBuilder.QuabeToModule component) {
        return new EventSubjectProvider(component);
    }

    /**
     * Throws NullPointerException with this message when createRefreshSubject returns null.
     */
    public static o.a.q0.c<Object> provideEventSubject(QuabeToBuilder.QuabeToModule instance) {
        return Preconditions.checkNotNull(instance.createRefreshSubject(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public o.a.q0.c<Object> get() {
        return provideEventSubject(component);
    }
}
