/*
 * Supplies the live tag presenter by asking the scope for it on each get, and throws a
 * NullPointerException if the scope returns null. LiveTagComponent wraps this factory in a caching
 * provider, so the scope is asked at most once per component.
 */
package trend.livecard.livetag;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveTagPresenterFactory implements Factory<LiveTagPresenter> {
    public final LiveTagBuilder.LiveTagScope scope;

    public LiveTagPresenterFactory(LiveTagBuilder.LiveTagScope liveTagScope) {
        this.scope = liveTagScope;
    }

    public static LiveTagPresenterFactory create(LiveTagBuilder.LiveTagScope liveTagScope) {
        return new LiveTagPresenterFactory(liveTagScope);
    }

    public static LiveTagPresenter providePresenter(LiveTagBuilder.LiveTagScope liveTagScope) {
        LiveTagPresenter presenter = liveTagScope.presenter();
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    @Override
    public LiveTagPresenter get() {
        return providePresenter(this.scope);
    }
}
