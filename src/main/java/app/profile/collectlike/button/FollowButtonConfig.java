/*
 * Configures a red follow button whose text comes from the constructor, with an enabled,
 * highlighted send-message action beside it.
 */
package app.profile.collectlike.button;

import com.lorvodex.matrix.R;

public final class FollowButtonConfig extends BaseButtonConfig {
   public int textRes;

   public FollowButtonConfig(int textRes) {
      this.textRes = textRes;
   }

   @Override
   public ButtonStyle getStyle() {
      // Passes a literal color value here rather than a theme color resource.
      return new ButtonStyle(R.drawable.matrix_profile_base_red_bg, this.textRes, 17170443, ClickType.OTHER_FOLLOW);
   }

   @Override
   public ActionState getActionState() {
      return new ActionState(true, true, R.drawable.matrix_profile_send_im_b_ic, ClickType.OTHER_SEND_IM_MSG);
   }
}
