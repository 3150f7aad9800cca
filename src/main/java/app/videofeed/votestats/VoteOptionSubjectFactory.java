package app.videofeed.votestats;

import com.lorvodex.entities.VoteStickerOptionBean;

/**
 * Supplies the option selection subject that the controller passes to the presenter's bindOptions.
 */
public final class VoteOptionSubjectFactory implements m.c.b<o.a.q0.c<p.i<VoteStickerOptionBean, String>>> {
    public final VoteStatisticsDialogBuilder.Module module;

    public VoteOptionSubjectFactory(final VoteStatisticsDialogBuilder.Module module) {
        this.module = module;
    }

    public static VoteOptionSubjectFactory create(final VoteStatisticsDialogBuilder.Module module) {
        return new VoteOptionSubjectFactory(module);
    }

    @Override
    public o.a.q0.c<p.i<VoteStickerOptionBean, String>> get() {
        return provideVoteOptionSubject(this.module);
    }

    /**
     * The module must not return null here, as the accompanying message states.
     */
    public static o.a.q0.c<p.i<VoteStickerOptionBean, String>> provideVoteOptionSubject(final VoteStatisticsDialogBuilder.Module module) {
        Object subject = module.getOptionSelectSubject();
        m.c.c.a(subject, "Cannot return null from a non-@Nullable @Provides method");
        return (o.a.q0.c) subject;
    }
}
