/*
 * Provides the RelationInfoPresenter for DaggerRelationInfoComponent by calling the held
 * RelationInfoScope module's presenter() on each get(). A null result throws a
 * NullPointerException with a message.
 */
package profile.relationinfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RelationInfoPresenterFactory implements Factory<RelationInfoPresenter> {
    public final RelationInfoBuilder.RelationInfoScope module;

    public RelationInfoPresenterFactory(RelationInfoBuilder.RelationInfoScope module) {
        this.module = module;
    }

    public static RelationInfoPresenterFactory create(RelationInfoBuilder.RelationInfoScope module) {
        return new RelationInfoPresenterFactory(module);
    }

    public static RelationInfoPresenter providePresenter(RelationInfoBuilder.RelationInfoScope instance) {
        return Preconditions.checkNotNull(instance.presenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RelationInfoPresenter get() {
        // Nothing is cached here; the component's DoubleCheck wrapper limits this to one call per
        // component.
        return providePresenter(module);
    }
}
