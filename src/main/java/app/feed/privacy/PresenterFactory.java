/*
 * Dagger factory that asks the ViewHolder module for a PrivacyPresenter on each get.
 */
package app.feed.privacy;

import app.feed.privacy.PrivacyViewBuilder.ViewHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterFactory implements Factory<PrivacyPresenter> {
    public final ViewHolder module;

    public PresenterFactory(final ViewHolder module) {
        this.module = module;
    }

    public static PresenterFactory create(ViewHolder module) {
        return new PresenterFactory(module);
    }

    public static PrivacyPresenter presenterOf(ViewHolder instance) {
        // ViewHolder.presenter builds a new presenter on each call, and a null result throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(instance.presenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PrivacyPresenter get() {
        return presenterOf(module);
    }
}
