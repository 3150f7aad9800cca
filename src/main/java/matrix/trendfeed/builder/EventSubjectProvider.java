/*
 * Dagger factory that binds a PublishSubject<Object> to the module's createRefreshSubject. In
 * QuabeToComponent it backs subjectProvider, whose value reaches the controller through
 * setSubject; SubjectProvider supplies the other subject of the same type.
 */
package matrix.trendfeed.builder;

import matrix.quabeto.builder.QuabeToBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventSubjectProvider implements Factory<io.reactivex.subjects.PublishSubject<Object>> {
    public final QuabeToBuilder.QuabeToModule component;

    public EventSubjectProvider(QuabeToBuilder.QuabeToModule component) {
        this.component = component;
    }

    public static EventSubjectProvider create(QuabeToBuilder.QuabeToModule component) {
        return new EventSubjectProvider(component);
    }

    public static io.reactivex.subjects.PublishSubject<Object> provideEventSubject(QuabeToBuilder.QuabeToModule instance) {
        // A null from createRefreshSubject throws NullPointerException here.
        return Preconditions.checkNotNull(instance.createRefreshSubject(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public io.reactivex.subjects.PublishSubject<Object> get() {
        return provideEventSubject(component);
    }
}
