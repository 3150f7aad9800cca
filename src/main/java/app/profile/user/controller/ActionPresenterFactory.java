/*
 * Supplies the RelationshipChainPresenter for DaggerActionComponent by asking the held
 * RelationChainScope module's presenter() on each get(). A null from the module fails at once with
 * a NullPointerException carrying a message, instead of being handed on.
 */
package app.profile.user.controller;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActionPresenterFactory implements Factory<RelationshipChainPresenter> {
    public final RelationChainBuilder.RelationChainScope module;

    public ActionPresenterFactory(RelationChainBuilder.RelationChainScope module) {
        this.module = module;
    }

    public static ActionPresenterFactory create(RelationChainBuilder.RelationChainScope module) {
        return new ActionPresenterFactory(module);
    }

    public static RelationshipChainPresenter providePresenter(RelationChainBuilder.RelationChainScope instance) {
        return Preconditions.checkNotNull(instance.presenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RelationshipChainPresenter get() {
        // Nothing is cached here; DaggerActionComponent wraps this factory in DoubleCheck, so
        // presenter() runs once per component.
        return providePresenter(module);
    }
}
