/*
 * Dagger factory for the string subject that the component stores as its refresh-list provider.
 */
package app.videofeed.votestats;

public final class RefreshListSubjectFactory implements dagger.internal.Factory<io.reactivex.subjects.PublishSubject<String>> {
    public final VoteStatisticsDialogBuilder.Module module;

    public RefreshListSubjectFactory(final VoteStatisticsDialogBuilder.Module module) {
        this.module = module;
    }

    @Override
    public io.reactivex.subjects.PublishSubject<String> get() {
        return provideRefreshListSubject(this.module);
    }

    /**
     * Takes the subject from module.getTextSubject(). The same instance is injected into the
     * controller as clickUserSubject and returned by the component's getTextSubject, so strings
     * sent on it reach the voter click tracking. A null subject throws a NullPointerException.
     */
    public static io.reactivex.subjects.PublishSubject<String> provideRefreshListSubject(final VoteStatisticsDialogBuilder.Module module) {
        io.reactivex.subjects.PublishSubject<String> subject = module.getTextSubject();
        dagger.internal.Preconditions.checkNotNull(subject, "Cannot return null from a non-@Nullable @Provides method");
        return subject;
    }

    public static RefreshListSubjectFactory create(final VoteStatisticsDialogBuilder.Module module) {
        return new RefreshListSubjectFactory(module);
    }
}
