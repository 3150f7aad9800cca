/*
 * Dagger factory that supplies the dialog's Android Context from the builder module.
 */
package app.videofeed.votestats;

import android.content.Context;

public final class ContextFactory implements dagger.internal.Factory<Context> {
    public final VoteStatisticsDialogBuilder.Module module;

    public ContextFactory(final VoteStatisticsDialogBuilder.Module module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideContext(this.module);
    }

    /**
     * Calls the module each time it is asked; a null context fails with a NullPointerException
     * instead of being injected. The component's DoubleCheck wrapper does the caching.
     */
    public static Context provideContext(final VoteStatisticsDialogBuilder.Module module) {
        Context context = module.getContext();
        dagger.internal.Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }

    public static ContextFactory create(final VoteStatisticsDialogBuilder.Module module) {
        return new ContextFactory(module);
    }
}
