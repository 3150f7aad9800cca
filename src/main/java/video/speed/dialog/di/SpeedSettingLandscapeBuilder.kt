/*
 * Builds the landscape variant of the playback-speed dialog around a DrawerLayout. build inflates
 * the layout, creates a LandscapeDialogController, and assembles a SpeedDialogComponent from a
 * SpeedSettingLandscapeModule that holds the dialog, speed and selection callback. The view,
 * controller and component go together into a LandscapeDialogRouter. It mirrors the portrait
 * builder except for the root view type, the controller and router classes, the presenter and the
 * landscape flag.
 */
package video.speed.dialog.di

import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
import com.lorvodex.matrix.R
import com.lorvodex.matrix.videofeed.speed.landscape.VideoSpeedSettingLandscapePresenter
import dagger.Module
import dagger.Provides
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import video.speed.dialog.SpeedSelectedListener
import video.speed.dialog.buttons.SpeedSettingBuilder

class SpeedSettingLandscapeBuilder :
    BaseBuilder2<DrawerLayout, LandscapeDialogRouter, Unit>(Unit) {

    fun build(
        parentViewGroup: ViewGroup,
        dialog: Dialog,
        speed: Float,
        selectedCallback: SpeedSelectedListener
    ): LandscapeDialogRouter {

        // The cast to DrawerLayout matches the root type that inflateView returns. A layout whose
        // root is another class would throw ClassCastException here.
        val view = createView(parentViewGroup) as DrawerLayout

        val controller = LandscapeDialogController()

        val component = SpeedDialogComponent
            .builder()
            .setModule(SpeedSettingLandscapeModule(view, controller, dialog, speed, selectedCallback))
            .build()

        return LandscapeDialogRouter(view, controller, component)
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): DrawerLayout {
        return inflater
            .inflate(R.layout.matrix_video_feed_speed_setting_landscape, parentViewGroup, false) as DrawerLayout
    }

    interface SpeedSettingLandscapeParentComponent : BaseComponent<LandscapeDialogController>, SpeedSettingBuilder.SpeedSettingDependency

    @Module
    class SpeedSettingLandscapeModule(
        view: DrawerLayout,
        controller: LandscapeDialogController,
        private val dialog: Dialog,
        private val speed: Float,
        private val selectedCallback: SpeedSelectedListener
    ) : BasePresenter<DrawerLayout, LandscapeDialogController>(view, controller) {

        fun presenter() = VideoSpeedSettingLandscapePresenter(view)

        @Provides
        fun getSelectedCallback() = selectedCallback

        @Provides
        fun getDialog(): Dialog = dialog

        @Provides
        fun getSpeed(): Float = speed

        /**
         * Each invocation returns a new PublishSubject, which only forwards events emitted after a
         * subscriber attaches.
         */
        @Provides
        fun createEventSubject(): Subject<Unit> = PublishSubject.create()

        /**
         * This is true here and false in the portrait scope. It is the only provided value whose
         * content differs between the two modules.
         */
        @Provides
        fun isLandscape(): Boolean = true
    }
}
