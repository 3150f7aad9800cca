/*
 * Linker for the landscape dialog's DrawerLayout that builds the speed-buttons child on attach and
 * attaches it. The child's view is the speedBtnContainer LinearLayout found inside this drawer.
 * Its dependencies come from this linker's component cast to SpeedSettingDependency.
 */
package video.speed.dialog.di;

import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.lorvodex.matrix.R;

import app.framework.BaseLinker;
import video.speed.dialog.buttons.SpeedSettingBuilder;
import video.speed.dialog.di.SpeedSettingLandscapeBuilder.SpeedSettingLandscapeParentComponent;

public final class LandscapeDialogRouter extends
        BaseLinker<DrawerLayout, LandscapeDialogController, LandscapeDialogRouter, SpeedSettingLandscapeParentComponent> {

    public LandscapeDialogRouter(DrawerLayout view,
                                 LandscapeDialogController controller,
                                 SpeedSettingLandscapeParentComponent component) {
        super(view, controller, component);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // The cast throws ClassCastException unless the component also implements
        // SpeedSettingDependency.
        attachChild(
                new SpeedSettingBuilder((SpeedSettingBuilder.SpeedSettingDependency) getComponent())
                        .build(getView(), (LinearLayout) getView().findViewById(R.id.speedBtnContainer)));
    }
}
