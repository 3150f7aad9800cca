/*
 * Configures a gray-bordered send-message button with an enabled, highlighted unfollow action
 * beside it.
 */
package app.profile.collectlike.button;

import com.lorvodex.matrix.R;

public final class SendImButtonConfig implements ButtonConfigProvider {
   @Override
   public ButtonStyle getStyle() {
      return new ButtonStyle(R.drawable.matrix_profile_gray_border_bg_patch_new, R.string.matrix_send_im, com.lorvodex.xhstheme.R.color.xhsTheme_colorGrayLevel1, ClickType.OTHER_SEND_IM_MSG);
   }

   @Override
   public ActionState getActionState() {
      return new ActionState(true, true, R.drawable.unfollow_b, ClickType.OTHER_UN_FOLLOW);
   }
}
