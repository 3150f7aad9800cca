/*
 * Builds the video part of a trend item. build creates a TrendVideoView and a new
 * TrendVideoController, then joins a module holding them and the NoteFeed stream with the
 * dependency into a TrendVideoComponent. The dependency supplies the event and video-info
 * subjects. In the card builder, UserNoteCardComponent extends TrendVideoDependency, and its
 * module creates subjects of these exact types.
 */
package app.trend.video

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorvodex.matrix.R
import com.lorvodex.matrix.minezo.entities.NoteFeed
import com.lorvodex.matrix.v2.trend.itembinder.video.TrendVideoView
import app.trend.event.VideoInfo
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class TrendVideoBuilder(dependency: TrendVideoBuilder.TrendVideoDependency) : BaseBuilder2<TrendVideoView, TrendVideoRouter, TrendVideoBuilder.TrendVideoDependency>(dependency) {

    /**
     * Both methods have the same names and types as the card module's create methods, so that
     * module can supply them.
     */
    interface TrendVideoDependency {
        fun createEventSubject(): PublishSubject<Any>
        fun createVideoInfoSubject(): PublishSubject<VideoInfo>
    }

    interface TrendVideoComponent : BaseComponent<TrendVideoController>

    /**
     * The NoteFeed stream goes to the module unchanged. Each call returns a router with its own
     * view, controller and component.
     */
    fun build(parentViewGroup: ViewGroup, updateObservable: Observable<NoteFeed>): TrendVideoRouter {
        val view = createView(parentViewGroup)
        val controller = TrendVideoController()
        /**
         * The module supplies the view, controller and NoteFeed stream, while the event and
         * video-info subjects come from the dependency.
         */
        val component = app.trend.video.TrendVideoComponent.builder()
                .component(getDependency())
                .module(TrendVideoModule(view, controller, updateObservable))
                .build()
        return TrendVideoRouter(view, controller, component)
    }


    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): TrendVideoView {
        // The false flag leaves the view unattached. The cast fails at runtime if the layout root
        // is not a TrendVideoView.
        return inflater.inflate(R.layout.matrix_trend_video_item, parentViewGroup, false) as TrendVideoView
    }

    class TrendVideoModule(view: TrendVideoView, controller: TrendVideoController, private val updateObservable: Observable<NoteFeed>) : BasePresenter<TrendVideoView, TrendVideoController>(view, controller) {

        /**
         * Each call wraps the module's view in a new TrendVideoPresenter.
         */
        fun presenter(): TrendVideoPresenter {
            return TrendVideoPresenter(getView())
        }

        /**
         * Returns the stream given to the constructor; no copy or operator is applied.
         */
        fun getUpdateObservable(): Observable<NoteFeed> {
            return updateObservable
        }
    }
}
