/*
 * Dagger factory for the subject that carries vote count updates as pairs of an integer and a
 * refreshed sticker bean.
 */
package app.videofeed.votestats;

import com.lorvodex.entities.VoteStickerBean;

public final class VoteCountSubjectFactory implements dagger.internal.Factory<io.reactivex.subjects.PublishSubject<kotlin.Pair<Integer, VoteStickerBean>>> {
    public final VoteStatisticsDialogBuilder.Module module;

    public VoteCountSubjectFactory(final VoteStatisticsDialogBuilder.Module module) {
        this.module = module;
    }

    public static VoteCountSubjectFactory create(final VoteStatisticsDialogBuilder.Module module) {
        return new VoteCountSubjectFactory(module);
    }

    @Override
    public io.reactivex.subjects.PublishSubject<kotlin.Pair<Integer, VoteStickerBean>> get() {
        return provideVoteCountSubject(this.module);
    }

    /**
     * Returns module.getVoteCountSubject(), and null throws a NullPointerException. Through
     * DoubleCheck, the controller and the component's getVoteCountSubject share this one subject,
     * so a pair pushed through the getter updates the shown option counts.
     */
    public static io.reactivex.subjects.PublishSubject<kotlin.Pair<Integer, VoteStickerBean>> provideVoteCountSubject(final VoteStatisticsDialogBuilder.Module module) {
        io.reactivex.subjects.PublishSubject<kotlin.Pair<Integer, VoteStickerBean>> subject = module.getVoteCountSubject();
        dagger.internal.Preconditions.checkNotNull(subject, "Cannot return null from a non-@Nullable @Provides method");
        return subject;
    }
}
