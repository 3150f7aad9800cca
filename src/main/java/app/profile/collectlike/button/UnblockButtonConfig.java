/*
 * Configures a red unblock button and keeps the disabled default action state inherited from
 * BaseButtonConfig.
 */
package app.profile.collectlike.button;

import com.lorvodex.matrix.R;

public final class UnblockButtonConfig extends BaseButtonConfig {
   @Override
   public ButtonStyle getStyle() {
      return new ButtonStyle(R.drawable.matrix_profile_base_red_bg, R.string.matrix_unblock_action, 17170443, ClickType.OTHER_UN_BLOCK);
   }
}
