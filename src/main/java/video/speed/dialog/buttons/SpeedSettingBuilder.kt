/*
 * Builds the row of speed buttons as a child unit. build reuses a LinearLayout the caller supplies
 * or inflates one, pairs it with a new SpeedButtonsController, and assembles a component from the
 * parent's SpeedSettingDependency plus a SpeedSettingModule. The result is wrapped in a
 * SpeedButtonsLinker.
 */
package video.speed.dialog.buttons

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.lorvodex.matrix.R
import dagger.Module
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import io.reactivex.subjects.Subject
import video.speed.dialog.SpeedSelectedListener

class SpeedSettingBuilder(dependency: SpeedSettingBuilder.SpeedSettingDependency):
    BaseBuilder2<LinearLayout, SpeedButtonsLinker, SpeedSettingBuilder.SpeedSettingDependency>(dependency) {

    fun build(
        parentViewGroup: ViewGroup,view:LinearLayout?
    ): SpeedButtonsLinker {

        // A non-null view is used as it is and inflation is skipped. Passing null inflates
        // matrix_video_feed_speed_setting without attaching it.
        val speedSetting = view ?: createView(parentViewGroup) as LinearLayout

        val controller = SpeedButtonsController()

        val component = SpeedButtonsDaggerComponent.builder()
            .setComponent(dependency)
            .setModule(SpeedSettingModule(speedSetting, controller))
            .build()

        return SpeedButtonsLinker(speedSetting, controller, component)
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): LinearLayout {
        return inflater.inflate(R.layout.matrix_video_feed_speed_setting, parentViewGroup, false) as LinearLayout
    }

    /**
     * These are the values the host must expose. The portrait and landscape parent components
     * satisfy this by extending it.
     */
    interface SpeedSettingDependency {
        val selectedCallback: SpeedSelectedListener
        val speed: Float
        val eventSubject: Subject<Unit>
        val isLandScape: Boolean
    }

    interface SpeedSettingParentComponent : BaseComponent<SpeedButtonsController>

    @Module
    class SpeedSettingModule(view: LinearLayout, controller: SpeedButtonsController)
        : BasePresenter<LinearLayout, SpeedButtonsController>(view, controller) {

        fun presenter() = SpeedButtonsPresenter(view)

    }
}
