/*
 * Configures the viewer's own profile button as an edit-info button plus an enabled, highlighted
 * settings action. Both use explicit click types rather than defaults.
 */
package app.profile.collectlike.button;

import com.lorvodex.matrix.R;

public final class MeButtonConfig implements ButtonConfigProvider {
   @Override
   public ButtonStyle getStyle() {
      return new ButtonStyle(R.drawable.matrix_profile_gray_border_bg_patch_new, R.string.matrix_profile_edit_info, com.lorvodex.xhstheme.R.color.xhsTheme_colorGrayLevel1, ClickType.ME_EDIT_INFO);
   }

   @Override
   public ActionState getActionState() {
      return new ActionState(true, true, R.drawable.matrix_profile_icon_setting, ClickType.ME_OPEN_SETTING);
   }
}
