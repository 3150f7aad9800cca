package video.speed.dialog.buttons;

import android.widget.LinearLayout;

import app.framework.BaseLinker;
import video.speed.dialog.buttons.SpeedSettingBuilder.SpeedSettingParentComponent;

/**
 * Links the speedBtnContainer LinearLayout to SpeedButtonsController and adds no behavior of its
 * own.
 */
public final class ButtonsLayoutController extends
        BaseLinker<LinearLayout, SpeedButtonsController, ButtonsLayoutController, SpeedSettingParentComponent> {

    public ButtonsLayoutController(LinearLayout view,
                                   SpeedButtonsController controller,
                                   SpeedSettingParentComponent component) {
        super(view, controller, component);
    }
}
