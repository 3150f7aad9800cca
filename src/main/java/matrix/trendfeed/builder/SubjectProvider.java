/*
 * Dagger factory that binds a PublishSubject<Object> to the module's createActionSubject.
 * QuabeToComponent stores it as eventSubjectProvider, and the controller receives it as
 * collectSuccessTipViewActions, apart from the subject EventSubjectProvider supplies.
 */
package matrix.trendfeed.builder;

import matrix.quabeto.builder.QuabeToBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubjectProvider implements Factory<io.reactivex.subjects.PublishSubject<Object>> {
    public final QuabeToBuilder.QuabeToModule component;

    public SubjectProvider(QuabeToBuilder.QuabeToModule component) {
        this.component = component;
    }

    public static io.reactivex.subjects.PublishSubject<Object> provideSubject(QuabeToBuilder.QuabeToModule instance) {
        // A null subject from the module throws NullPointerException here.
        return Preconditions.checkNotNull(instance.createActionSubject(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SubjectProvider create(QuabeToBuilder.QuabeToModule component) {
        return new SubjectProvider(component);
    }

    @Override
    public io.reactivex.subjects.PublishSubject<Object> get() {
        return provideSubject(component);
    }
}
