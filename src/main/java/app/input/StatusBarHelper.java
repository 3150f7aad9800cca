/*
 * Applies a status bar colour and system UI flags to an activity's window.
 * applyStatusBarWithDefaults forwards to applyStatusBarWithCompat with the notch path enabled.
 * That method acts only when enabled on API 21 or higher, and then chooses
 * NotchHelper.WindowUtils.c or applyStatusBar depending on NotchHelper.WindowUtils.a.
 */
package app.input;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.common.notch.NotchHelper;
import kotlin.jvm.internal.Intrinsics;

public final class StatusBarHelper {
   public static final StatusBarHelper INSTANCE = new StatusBarHelper();

   @SuppressLint({"NewApi"})
   public final void applyStatusBar(Activity activity, boolean isDark, boolean hideNavigation, boolean fullscreen) {
      Intrinsics.checkParameterIsNotNull(activity, "activity");
      // The whole body is skipped when NotchHelper.WindowUtils.a returns true, so a compat call
      // with useNotchHelper false also changes nothing in that case.
      if (!NotchHelper.WindowUtils.a(activity)) {
         Window activityWindow = activity.getWindow();
         Intrinsics.checkExpressionValueIsNotNull(activityWindow, "activity.window");
         View decorView = activityWindow.getDecorView();
         Window window = activity.getWindow();
         window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
         window.addFlags(-2147483648);
         int visibility = 0;
         int statusBarColor;
         if (isDark) {
            statusBarColor = -16777216;
         } else {
            statusBarColor = -1;
         }

         window.setStatusBarColor(statusBarColor);
         Intrinsics.checkExpressionValueIsNotNull(decorView, "decorView");
         // Dark status bar icons on the white status bar
         if (!isDark && Build.VERSION.SDK_INT >= 23) {
            visibility = 8192;
         }

         // Each setSystemUiVisibility call replaces the whole flag set, so the navigation and
         // fullscreen values below overwrite the value set here.
         decorView.setSystemUiVisibility(visibility);
         // Immersive sticky fullscreen, with or without hiding the navigation bar
         if (hideNavigation) {
            decorView.setSystemUiVisibility(5894);
         } else if (fullscreen) {
            // Reached only when hideNavigation is false; if both flags are false, the window keeps
            // the visibility set above.
            decorView.setSystemUiVisibility(5380);
         }

         NotchHelper.WindowUtils.b(activity);
      }

   }

   public final void applyStatusBarWithDefaults(Activity activity, boolean enable, boolean isDark, boolean hideNavigation, boolean fullscreen, boolean notchFlag) {
      Intrinsics.checkParameterIsNotNull(activity, "activity");
      this.applyStatusBarWithCompat(activity, enable, true, isDark, hideNavigation, fullscreen, notchFlag);
   }

   public final void applyStatusBarWithCompat(Activity activity, boolean enable, boolean useNotchHelper, boolean isDark, boolean hideNavigation, boolean fullscreen, boolean notchFlag) {
      // Nothing happens below API 21 or when enable is false; with useNotchHelper true and
      // WindowUtils.a true, the call goes to WindowUtils.c instead.
      if (enable && Build.VERSION.SDK_INT >= 21) {
         if (useNotchHelper && NotchHelper.WindowUtils.a(activity)) {
            NotchHelper.WindowUtils.c(activity, isDark, hideNavigation, fullscreen, notchFlag);
         } else {
            this.applyStatusBar(activity, isDark, hideNavigation, fullscreen);
         }
      }

   }
}
