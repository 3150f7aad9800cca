/*
 * Builds the follow-guide item of the video feed. It inflates a plain View from its layout,
 * creates a FollowLeadController, and assembles a Dagger component from the parent's
 * FollowGuideDependency plus a FollowGuideModule holding that view and controller. The returned
 * FollowGuideRouter wraps the same three objects. The dependency interface lists what the parent
 * must expose to the component, among them the list adapter, repository, activity, guide manager
 * and several event streams.
 */
package app.feed.followguide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorvodex.foundation.framework.v2.XhsActivity
import com.lorvodex.matrix.R
import com.lorvodex.matrix.minezo.entities.NoteFeed
import com.lorvodex.matrix.videofeed.utils.VideoFeedGuideManager
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import app.feed.action.ListActions
import app.feed.operate.VideoFeedRepository
import app.feed.followguide.event.FollowGuideClickEvent
import lorvodex.lifecycle.HolderEvent
import io.reactivex.Observable
import io.reactivex.Observer

class FollowGuideBuilder(dependency: FollowGuideDependency) :
        BaseBuilder2<View, FollowGuideRouter, FollowGuideBuilder.FollowGuideDependency>(dependency) {

    /**
     * Each call inflates a fresh view and creates its own controller and component. The module
     * gives the component the same view and controller that the router holds.
     */
    fun build(parentViewGroup: ViewGroup) :FollowGuideRouter {
        val view = createView(parentViewGroup)
        val controller = FollowLeadController()
        val component = DaggerVideoFeedItemComponent
                .builder()
                .setComponent(dependency)
                .setModule(FollowGuideModule((view), controller))
                .build()
        return FollowGuideRouter(view, controller, component)
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): View {
        // The parent is passed only for layout parameters. With attachToRoot false the view is not
        // added to the parent here.
        return inflater.inflate(R.layout.matrix_video_feed_item_follow_guide, parentViewGroup, false) as View
    }

    interface FollowGuideDependency {
        fun viewEvents(): Observer<ListActions>
        fun adapter2(): MultiTypeAdapter
        fun activity(): XhsActivity
        fun repository(): VideoFeedRepository
        fun adFeedStream(): Observable<Triple<() -> Int, NoteFeed, Any?>>
        /**
         * This is a BehaviorSubject, so a new subscriber gets the latest click event at once,
         * followed by later ones.
         */
        fun clickEvents(): io.reactivex.subjects.BehaviorSubject<FollowGuideClickEvent>
        fun adsSubject(): Observable<Pair<HolderEvent, Int>>
        fun guideManager(): VideoFeedGuideManager
    }

    class FollowGuideModule(view: View, controller: FollowLeadController) :
            BasePresenter<View, FollowLeadController>(view, controller) {
        /**
         * Creates a new presenter on each call, wrapping the module's view.
         */
        fun presenter(): FollowGuidePresenter {
            return FollowGuidePresenter(view)
        }
    }

    interface FollowGuideComponent : BaseComponent<FollowLeadController> {
    }

}
