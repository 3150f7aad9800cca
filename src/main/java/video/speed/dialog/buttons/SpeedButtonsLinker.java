/*
 * Ties the LinearLayout of speed buttons to its SpeedButtonsController and to the
 * SpeedSettingParentComponent that injects it. It adds no behaviour beyond BaseLinker.
 */
package video.speed.dialog.buttons;

import android.widget.LinearLayout;

import app.framework.BaseLinker;
import video.speed.dialog.buttons.SpeedSettingBuilder.SpeedSettingParentComponent;

public final class SpeedButtonsLinker extends
        BaseLinker<LinearLayout, SpeedButtonsController, SpeedButtonsLinker, SpeedSettingParentComponent> {

    public SpeedButtonsLinker(LinearLayout view,
                                   SpeedButtonsController controller,
                                   SpeedSettingParentComponent component) {
        super(view, controller, component);
    }
}
