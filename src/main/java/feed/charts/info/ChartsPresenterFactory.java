/*
 * Supplies a ChartsInfoPresenter by asking the view holder to create one. Every get() makes a new
 * presenter. The component caches the result by wrapping this factory in DoubleCheck.
 */
package feed.charts.info;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChartsPresenterFactory implements Factory<ChartsInfoPresenter> {
    public final ChartsInfoBuilder.ChartsInfoViewHolder viewHolder;

    public ChartsPresenterFactory(ChartsInfoBuilder.ChartsInfoViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    public static ChartsPresenterFactory create(ChartsInfoBuilder.ChartsInfoViewHolder viewHolder) {
        return new ChartsPresenterFactory(viewHolder);
    }

    public static ChartsInfoPresenter providePresenter(ChartsInfoBuilder.ChartsInfoViewHolder viewHolder) {
        // A null from presenter() throws NullPointerException with the message below instead of
        // handing null to the controller.
        ChartsInfoPresenter presenter = viewHolder.presenter();
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return (ChartsInfoPresenter) presenter;
    }

    @Override
    public ChartsInfoPresenter get() {
        return providePresenter(this.viewHolder);
    }
}
