/*
 * Dagger factory for the vote sticker bean whose options and total count the dialog shows.
 */
package app.videofeed.votestats;

import com.lorvodex.entities.VoteStickerBean;

public final class VoteStickerBeanFactory implements dagger.internal.Factory<VoteStickerBean> {
    public final VoteStatisticsDialogBuilder.Module module;

    public VoteStickerBeanFactory(final VoteStatisticsDialogBuilder.Module module) {
        this.module = module;
    }

    public static VoteStickerBeanFactory create(final VoteStatisticsDialogBuilder.Module module) {
        return new VoteStickerBeanFactory(module);
    }

    @Override
    public VoteStickerBean get() {
        return provideVoteStickerBean(this.module);
    }

    /**
     * Returns module.getVoteStickerBean() or throws a NullPointerException on null. Later vote
     * count updates change the counts on this same bean's options in place.
     */
    public static VoteStickerBean provideVoteStickerBean(final VoteStatisticsDialogBuilder.Module module) {
        VoteStickerBean bean = module.getVoteStickerBean();
        dagger.internal.Preconditions.checkNotNull(bean, "Cannot return null from a non-@Nullable @Provides method");
        return bean;
    }
}
