/*
 * Dagger factory for the subject of option selections, each a pair of an option bean and a string.
 */
package app.videofeed.votestats;

import com.lorvodex.entities.VoteStickerOptionBean;

public final class VoteOptionSubjectFactory implements dagger.internal.Factory<io.reactivex.subjects.PublishSubject<kotlin.Pair<VoteStickerOptionBean, String>>> {
    public final VoteStatisticsDialogBuilder.Module module;

    public VoteOptionSubjectFactory(final VoteStatisticsDialogBuilder.Module module) {
        this.module = module;
    }

    public static VoteOptionSubjectFactory create(final VoteStatisticsDialogBuilder.Module module) {
        return new VoteOptionSubjectFactory(module);
    }

    @Override
    public io.reactivex.subjects.PublishSubject<kotlin.Pair<VoteStickerOptionBean, String>> get() {
        return provideVoteOptionSubject(this.module);
    }

    /**
     * Reads module.getOptionSelectSubject(), the same name the component's getter uses, and null
     * throws a NullPointerException. The controller passes this subject to the presenter's
     * bindOptions, and the component hands the same cached instance to callers of
     * getOptionSelectSubject.
     */
    public static io.reactivex.subjects.PublishSubject<kotlin.Pair<VoteStickerOptionBean, String>> provideVoteOptionSubject(final VoteStatisticsDialogBuilder.Module module) {
        io.reactivex.subjects.PublishSubject<kotlin.Pair<VoteStickerOptionBean, String>> subject = module.getOptionSelectSubject();
        dagger.internal.Preconditions.checkNotNull(subject, "Cannot return null from a non-@Nullable @Provides method");
        return subject;
    }
}
