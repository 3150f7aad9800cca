/*
 * Dagger factory for the dialog bean, which is passed together with the sticker bean to the
 * presenter's bindOptions.
 */
package app.videofeed.votestats;

import com.lorvodex.entities.VoteStickerDialogBean;

public final class VoteStickerDialogBeanFactory implements dagger.internal.Factory<VoteStickerDialogBean> {
    public final VoteStatisticsDialogBuilder.Module module;

    public VoteStickerDialogBeanFactory(final VoteStatisticsDialogBuilder.Module module) {
        this.module = module;
    }

    public static VoteStickerDialogBeanFactory create(final VoteStatisticsDialogBuilder.Module module) {
        return new VoteStickerDialogBeanFactory(module);
    }

    @Override
    public VoteStickerDialogBean get() {
        return provideVoteStickerDialogBean(this.module);
    }

    /**
     * Reads module.getVoteStickerDialogBean() on every call and throws a NullPointerException on
     * null. The component's DoubleCheck wrapper ensures the controller sees a single instance.
     */
    public static VoteStickerDialogBean provideVoteStickerDialogBean(final VoteStatisticsDialogBuilder.Module module) {
        VoteStickerDialogBean bean = module.getVoteStickerDialogBean();
        dagger.internal.Preconditions.checkNotNull(bean, "Cannot return null from a non-@Nullable @Provides method");
        return bean;
    }
}
