/*
 * Supplies the MultiTypeAdapter binding from the RecommendUserModule. The component caches it, so
 * the controller, the presenter's recycler view setup and the linker's binder registrations all
 * work on one adapter.
 */
package app.recommend.user;

import app.common.matrix.v2.profile.recommend.RecommendUserBuilder;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdapterProvider implements Factory<MultiTypeAdapter> {
    public final RecommendUserBuilder.RecommendUserModule module;

    public AdapterProvider(RecommendUserBuilder.RecommendUserModule module) {
        this.module = module;
    }

    public static MultiTypeAdapter provideAdapter(RecommendUserBuilder.RecommendUserModule module) {
        // A null adapter from the module fails here with a NullPointerException that carries this
        // message.
        return Preconditions.checkNotNull(module.adapter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AdapterProvider create(RecommendUserBuilder.RecommendUserModule module) {
        return new AdapterProvider(module);
    }

    @Override
    public MultiTypeAdapter get() {
        return provideAdapter(module);
    }
}
