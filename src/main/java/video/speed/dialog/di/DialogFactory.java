/*
 * Returns the Dialog held by SpeedSettingLandscapeModule and rejects a null result with
 * NullPointerException. In SpeedDialogComponent it sits behind DoubleCheck, so
 * LandscapeDialogController receives the dialog from a single module call, and that is the dialog
 * it later dismisses.
 */
package video.speed.dialog.di;

import android.app.Dialog;

import video.speed.dialog.di.SpeedSettingLandscapeBuilder.SpeedSettingLandscapeModule;

public final class DialogFactory implements dagger.internal.Factory<Dialog> {
    public final SpeedSettingLandscapeModule module;

    public DialogFactory(SpeedSettingLandscapeModule module) {
        this.module = module;
    }

    public static DialogFactory create(SpeedSettingLandscapeModule module) {
        return new DialogFactory(module);
    }

    public static Dialog provideDialog(SpeedSettingLandscapeModule module) {
        Dialog dialog = module.getDialog();
        dagger.internal.Preconditions.checkNotNull(dialog, "Cannot return null from a non-@Nullable @Provides method");
        return dialog;
    }

    @Override
    public Dialog get() {
        return provideDialog(module);
    }
}
