/*
 * Uses the same red unblock style as UnblockButtonConfig, but replaces the inherited action state
 * with an enabled, unhighlighted send-message action.
 */
package app.profile.collectlike.button;

import com.lorvodex.matrix.R;

public final class UnblockSendImButtonConfig extends BaseButtonConfig {
   @Override
   public ButtonStyle getStyle() {
      return new ButtonStyle(R.drawable.matrix_profile_base_red_bg, R.string.matrix_unblock_action, 17170443, ClickType.OTHER_UN_BLOCK);
   }

   @Override
   public ActionState getActionState() {
      return new ActionState(true, false, R.drawable.matrix_profile_send_im_b_ic, ClickType.OTHER_SEND_IM_MSG);
   }
}
