/*
 * Supplies the CollectAnalyzer that CollectComponent injects into CollectTabPresenter, taking it
 * from the module's provideInteractor() and throwing NullPointerException if that returns null.
 */
package matrix.profile.collect;

import matrix.base.track.CollectAnalyzer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import matrix.profile.collect.ProfileCollectBuilder.ProfileCollectModule;

public final class AnalyzerFactory implements Factory<CollectAnalyzer> {
    public final ProfileCollectModule module;

    public AnalyzerFactory(ProfileCollectModule profileCollectModule) {
        this.module = profileCollectModule;
    }

    public static AnalyzerFactory create(ProfileCollectModule profileCollectModule) {
        return new AnalyzerFactory(profileCollectModule);
    }

    /**
     * Each call asks the module again; the single shared analyzer per component comes from the
     * DoubleCheck wrapper in CollectComponent.
     */
    public static CollectAnalyzer provideAnalyzer(ProfileCollectModule profileCollectModule) {
        return (CollectAnalyzer) Preconditions.checkNotNull(profileCollectModule.provideInteractor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CollectAnalyzer get() {
        return provideAnalyzer(this.module);
    }
}
