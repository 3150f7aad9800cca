package app.videofeed.votestats;

/**
 * Supplies the module's text subject. The subject is injected as the controller's click user
 * subject.
 */
public final class RefreshListSubjectFactory implements m.c.b<o.a.q0.c<String>> {
    public final VoteStatisticsDialogBuilder.Module module;

    public RefreshListSubjectFactory(final VoteStatisticsDialogBuilder.Module module) {
        this.module = module;
    }

    @Override
    public o.a.q0.c<String> get() {
        return provideRefreshListSubject(this.module);
    }

    /**
     * The module must not return null here, as the accompanying message states.
     */
    public static o.a.q0.c<String> provideRefreshListSubject(final VoteStatisticsDialogBuilder.Module module) {
        Object subject = module.getTextSubject();
        m.c.c.a(subject, "Cannot return null from a non-@Nullable @Provides method");
        return (o.a.q0.c) subject;
    }

    public static RefreshListSubjectFactory create(final VoteStatisticsDialogBuilder.Module module) {
        return new RefreshListSubjectFactory(module);
    }
}
