/*
 * Shows a gray-bordered loading label with a disabled, unhighlighted action whose icon and click
 * type fall back to defaults.
 */
package app.profile.collectlike.button;

import com.lorvodex.matrix.R;

public final class LoadingButtonConfig implements ButtonConfigProvider {
   @Override
   public ButtonStyle getStyle() {
      // Mask 8 replaces only the null click type, with DEFAULT.
      return new ButtonStyle(R.drawable.matrix_profile_gray_border_bg_patch_new, R.string.matrix_profile_loading_text, com.lorvodex.xhstheme.R.color.xhsTheme_colorGrayLevel1, null, 8, null);
   }

   @Override
   public ActionState getActionState() {
      return new ActionState(false, false, 0, null, 12, null);
   }
}
