/*
 * Builds the portrait playback-speed dialog. build inflates a RelativeLayout, creates a
 * DialogController, and assembles a Dagger component from a SpeedSettingPortraitScope that holds
 * the dialog, the current speed and the selection callback. The view, controller and component are
 * then handed together to a DialogRouter. The nested parent-component interface also extends
 * SpeedSettingBuilder.SpeedSettingDependency, so the same component can serve as the dependency of
 * the speed-button child builder.
 */
package app.speed.dialog

import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.lorvodex.matrix.R
import dagger.Module
import dagger.Provides
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import video.speed.dialog.SpeedSelectedListener
import video.speed.dialog.buttons.SpeedSettingBuilder

class SpeedSettingPortraitBuilder :
    BaseBuilder2<RelativeLayout, DialogRouter, Unit>(Unit) {

    fun build(
        parentViewGroup: ViewGroup,
        dialog: Dialog,
        speed: Float,
        selectedCallback: SpeedSelectedListener
    ): DialogRouter {

        // The cast holds because inflateView returns the layout root as a RelativeLayout.
        val view = createView(parentViewGroup) as RelativeLayout

        val controller = DialogController()

        val component = DaggerDialogComponent
            .builder()
            .setDependency(SpeedSettingPortraitScope(view, controller, dialog, speed, selectedCallback))
            .build()

        return DialogRouter(view, controller, component)
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): RelativeLayout {
        // attachToRoot is false, so the root comes back unattached and the parent only supplies
        // layout params.
        return inflater
            .inflate(R.layout.matrix_video_feed_speed_setting_portrait, parentViewGroup, false) as RelativeLayout
    }

    interface SpeedSettingPortraitParentComponent : BaseComponent<DialogController>, SpeedSettingBuilder.SpeedSettingDependency

    @Module
    class SpeedSettingPortraitScope(
        view: RelativeLayout,
        controller: DialogController,
        private val dialog: Dialog,
        private val speed: Float,
        private val selectedCallback: SpeedSelectedListener
    ) : BasePresenter<RelativeLayout, DialogController>(view, controller) {

        @Provides
        fun presenter() = DialogPresenter(view)

        @Provides
        fun getSelectedCallback() = selectedCallback

        @Provides
        fun getDialog(): Dialog = dialog

        @Provides
        fun getSpeed(): Float = speed

        @Provides
        fun createEventSubject(): Subject<Unit> = PublishSubject.create()

        /**
         * This is fixed to false here, while the landscape builder provides true for the same
         * flag.
         */
        @Provides
        fun isLandscape(): Boolean = false
    }
}
