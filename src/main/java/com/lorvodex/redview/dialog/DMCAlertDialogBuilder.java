/*
 * Builds AlertDialogs whose theme follows the current light or dark mode. After each dialog is
 * created or shown, it swaps the window background for a shared dialog drawable and passes the
 * dialog to SkinManager.track. create() and show() each apply these two steps to the dialog they
 * return.
 */
package com.lorvodex.redview.dialog;

import android.content.Context;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import com.lorvodex.redview.R;

import lib.app.skin.SkinManager;
import app.core.theme.ThemeUtils;
import app.theme.ColorUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * 统一对原生AlertDialog进行处理
 */
public final class DMCAlertDialogBuilder extends AlertDialog.Builder {

    /**
     * The theme is picked once, when the builder is constructed, from ThemeUtils.isLightMode. A
     * mode change after that does not affect dialogs from this builder.
     */
    public DMCAlertDialogBuilder(Context context) {
        super(requireContext(context),
                ThemeUtils.isLightMode(context) ? R.style.DarkModeCompatDialogTheme_Alert_Light
                        : R.style.DarkModeCompatDialogTheme_Alert_Dark);
    }

    /**
     * Java allows no statements before super(), so the null check runs inside this static helper,
     * which is called in the super argument list.
     */
    private static Context requireContext(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return context;
    }

    @Override
    public AlertDialog create() {
        AlertDialog create = super.create();
        Intrinsics.checkExpressionValueIsNotNull(create, "super.create()");
        // getWindow can return null. The background is only replaced when a window exists.
        Window window = create.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(ColorUtils.getDrawable(R.drawable.dark_compat_mode_dialog_material_background));
        }
        // SkinManager.getInstance may return null, and then the dialog is simply not tracked.
        SkinManager tracker = SkinManager.getInstance();
        if (tracker != null) {
            tracker.track(create);
        }
        return create;
    }

    @Override
    public AlertDialog show() {
        // This repeats the background and tracking steps of create() on the dialog returned by
        // super.show().
        AlertDialog show = super.show();
        Intrinsics.checkExpressionValueIsNotNull(show, "super.show()");
        Window window = show.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(ColorUtils.getDrawable(R.drawable.dark_compat_mode_dialog_material_background));
        }
        SkinManager tracker = SkinManager.getInstance();
        if (tracker != null) {
            tracker.track(show);
        }
        return show;
    }
}
