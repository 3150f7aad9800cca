/*
 * Builds one tag video card. It inflates the card view, creates a controller, and builds a
 * component from the parent dependency and a module. The module carries the update and lifecycle
 * streams and provides the event, video-info and note-feed subjects plus a holder wrapping the
 * view. The component also implements the dependency interfaces of the video and tag-top builders,
 * so it can be passed to them. The returned linker keeps view, controller and component together.
 */
package app.trend.tagvideo.videocard

import android.view.LayoutInflater
import android.view.ViewGroup
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import lorvodex.lifecycle.HolderEvent
import app.trend.event.VideoInfo
import app.trend.inject.QuabeToCache
import trend.tag.detail.TagTopBuilder
import app.trend.video.TrendVideoBuilder
import com.lorvodex.foundation.framework.v2.XhsFragment
import com.lorvodex.matrix.R
import com.lorvodex.matrix.minezo.entities.NoteFeed
import com.lorvodex.matrix.v2.trend.entities.TagCard
import com.lorvodex.matrix.v2.trend.itembinder.tagvideo.TagVideoCardView
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import dagger.Component
import dagger.Module
import dagger.Provides
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject

class TagVideoCardBuilder(dependency: TagVideoCardDependency) :
    BaseBuilder2<TagVideoCardView, TagVideoLinker, TagVideoCardBuilder.TagVideoCardDependency>(dependency) {

    /**
     * Each call makes its own view, controller and component; the update stream's Triple holds an
     * Int supplier, the TagCard and an untyped extra value.
     */
    fun build(
        parentViewGroup: ViewGroup,
        updateObservable: Observable<Triple<() -> Int, TagCard, Any>>,
        lifecycleObservable: Observable<Pair<HolderEvent, Int>>,
    ): TagVideoLinker {

        val view = createView(parentViewGroup)
        val controller = TagVideoController()
        // Wires the parent dependency and this card's module into a fresh component, so subjects
        // provided below belong to this card only.
        val component = DaggerTagVideoComponent.builder()
            .dependencies(dependency)
            .module(
                TagVideoCardModule(
                    view,
                    controller,
                    updateObservable,
                    lifecycleObservable
                )
            )
            .build()
        return TagVideoLinker(view, controller, component)
    }


    @Module
    class TagVideoCardModule(
        view: TagVideoCardView,
        controller: TagVideoController,
        val updateObservable: Observable<Triple<() -> Int, TagCard, Any>>,
        val lifecycleObservable: Observable<Pair<HolderEvent, Int>>,
    ) :
        BasePresenter<TagVideoCardView, TagVideoController>(view, controller) {
        /**
         * With no scope on this method, Dagger creates a new PublishSubject for every injection
         * point rather than one shared instance.
         */
        @Provides
        fun createEventSubject(): PublishSubject<Any> {
            return PublishSubject.create()
        }

        @Provides
        fun createVideoInfoSubject(): PublishSubject<VideoInfo> {
            // A PublishSubject delivers only items emitted after subscription, so subscribers that
            // attach late miss earlier VideoInfo values.
            return PublishSubject.create()
        }



        @Provides
        fun createNoteFeedSubject(): ReplaySubject<NoteFeed> {
            // A ReplaySubject keeps every emitted NoteFeed and replays all of them to each new
            // subscriber, so its buffer grows with each item.
            return ReplaySubject.create()
        }

        @Provides
        fun presenter(): TagVideoCardHolder {
            // Built from the view inherited from BasePresenter; a new holder is made per
            // injection.
            return TagVideoCardHolder(view)
        }
    }

    override fun inflateView(
        inflater: LayoutInflater,
        parentViewGroup: ViewGroup
    ): TagVideoCardView {
        // Inflated unattached, and the cast throws ClassCastException if the root is not a
        // TagVideoCardView.
        return inflater.inflate(
            R.layout.matrix_trend_video_card_item,
            parentViewGroup,
            false
        ) as TagVideoCardView
    }

    @Component(
        modules = [TagVideoCardModule::class],
        dependencies = [TagVideoCardDependency::class],
    )
    /**
     * Extending both child dependency interfaces lets this component serve as the dependency for
     * TrendVideoBuilder and TagTopBuilder.
     */
    interface TagVideoCardComponent : BaseComponent<TagVideoController>,
        TrendVideoBuilder.TrendVideoDependency,
        TagTopBuilder.TagTopDependency


    /**
     * These three provisions are what the parent must supply; Dagger makes them available as
     * bindings inside the component.
     */
    interface TagVideoCardDependency {
        fun quabeToCache(): QuabeToCache
        fun fragment(): XhsFragment
        fun adapter(): MultiTypeAdapter
    }
}
