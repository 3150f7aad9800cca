/*
 * Dagger factory that supplies, from the builder module, the bottom sheet dialog that the
 * controller dismisses.
 */
package app.videofeed.votestats;

import com.lorvodex.foundation.framework.v2.dialog.XhsBottomSheetDialog;

public final class DialogFactory implements dagger.internal.Factory<XhsBottomSheetDialog> {
    public final VoteStatisticsDialogBuilder.Module module;

    public DialogFactory(final VoteStatisticsDialogBuilder.Module module) {
        this.module = module;
    }

    public static DialogFactory create(final VoteStatisticsDialogBuilder.Module module) {
        return new DialogFactory(module);
    }

    @Override
    public XhsBottomSheetDialog get() {
        return provideDialog(this.module);
    }

    /**
     * Returns module.getDialog() unchanged. A null dialog throws a NullPointerException here, so
     * the controller does not receive a null dialog through this path.
     */
    public static XhsBottomSheetDialog provideDialog(final VoteStatisticsDialogBuilder.Module module) {
        XhsBottomSheetDialog dialog = module.getDialog();
        dagger.internal.Preconditions.checkNotNull(dialog, "Cannot return null from a non-@Nullable @Provides method");
        return dialog;
    }
}
