/*
 * Supplies the PublishSubject of ClickEvent from the module's createImpressionSubject() on each
 * get(). DaggerTrendComponent memoizes it, so the subject given to the controller in
 * injectFragment is the same one returned by getEventSubject() and createNoteActionSubject().
 */
package app.matrix.topic.di;

import trend.banner.event.ClickEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.PublishSubject;

public final class PublishSubjectFactory implements Factory<PublishSubject<ClickEvent>> {
    public final TrendBuilder.TrendModule module;

    public PublishSubjectFactory(TrendBuilder.TrendModule trendModule) {
        this.module = trendModule;
    }

    @Override
    public PublishSubject<ClickEvent> get() {
        return provideSubject(this.module);
    }

    /**
     * Static form with no factory instance needed; a null subject from the module throws
     * NullPointerException.
     */
    public static PublishSubject<ClickEvent> provideSubject(TrendBuilder.TrendModule trendModule) {
        PublishSubject<ClickEvent> createImpressionSubject = trendModule.createImpressionSubject();
        Preconditions.checkNotNull(createImpressionSubject, "Cannot return null from a non-@Nullable @Provides method");
        return createImpressionSubject;
    }

    public static PublishSubjectFactory create(TrendBuilder.TrendModule trendModule) {
        return new PublishSubjectFactory(trendModule);
    }
}
