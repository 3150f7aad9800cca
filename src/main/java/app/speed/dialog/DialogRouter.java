/*
 * On attach, builds the speed-button child from this router's component and attaches it inside the
 * speedBtnContainer view.
 */
package app.speed.dialog;

import android.widget.RelativeLayout;

import com.lorvodex.matrix.R;

import app.framework.BaseLinker;
import video.speed.dialog.buttons.SpeedSettingBuilder;

public final class DialogRouter extends BaseLinker<RelativeLayout, DialogController, DialogRouter, SpeedSettingPortraitBuilder.SpeedSettingPortraitParentComponent> {

    public DialogRouter(RelativeLayout view, DialogController controller,
                        SpeedSettingPortraitBuilder.SpeedSettingPortraitParentComponent component) {
        super(view, controller, component);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // The cast works only if the component also implements SpeedSettingDependency. Otherwise
        // it throws ClassCastException when the router attaches.
        attachChild(new SpeedSettingBuilder((SpeedSettingBuilder.SpeedSettingDependency) getComponent()).build(getView(), getView().findViewById(R.id.speedBtnContainer)));
    }
}
