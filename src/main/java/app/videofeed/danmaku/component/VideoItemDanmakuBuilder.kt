/*
 * Assembles the danmaku unit for one video feed item. build reuses the given VideoItemDanmakuView
 * or creates one in the parent, and pairs it with a fresh DanmakuController. It then builds a
 * component from this builder's dependency and a DanmakuHolder module, and returns a DanmakuRouter
 * holding view, controller and component. DanmakuDependency lists what the enclosing screen must
 * provide: a feed stream, state and mark-click subjects, and an enable switch.
 */
package app.videofeed.danmaku.component

import android.view.LayoutInflater
import android.view.ViewGroup

import com.lorvodex.matrix.R
import com.lorvodex.matrix.minezo.entities.NoteFeed
import com.lorvodex.matrix.v2.videofeed.item.widget.VideoFeedConstraintLayoutV2
import com.lorvodex.matrix.videofeed.item.danmaku.VideoItemDanmakuView

import app.core.matrix.danmaku.model.repo.DanmakuRepository
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class VideoItemDanmakuBuilder(dependency: DanmakuDependency) :
    BaseBuilder2<VideoItemDanmakuView, DanmakuRouter, VideoItemDanmakuBuilder.DanmakuDependency>(dependency) {


    fun build(
        parentViewGroup: VideoFeedConstraintLayoutV2,
        view: VideoItemDanmakuView?
    ): DanmakuRouter {
        // createView runs only when no view was passed in, so a recycled view is kept as is.
        val danmakuView = view ?: createView(parentViewGroup);
        val danmakuController = DanmakuController();
        val component = DanmakuComponentImpl.builder()
            .setDependencies(getDependency())
            .setModule(
                DanmakuHolder(
                    danmakuView, danmakuController, parentViewGroup
                )
            )
            .build()
        return DanmakuRouter(danmakuView, danmakuController, component)
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): VideoItemDanmakuView {
        // attachToRoot is false, so the parent only supplies layout params; the cast throws if the
        // layout root is not a VideoItemDanmakuView.
        return inflater.inflate(
            R.layout.matrix_video_feed_item_danmaku_layout,
            parentViewGroup,
            false
        ) as VideoItemDanmakuView
    }


    /**
     * Module given to the component builder, supplying a repository, a presenter over the view,
     * and the parent layout.
     */
    class DanmakuHolder(view: VideoItemDanmakuView, controller: DanmakuController,
                        private val parentViewGroup: VideoFeedConstraintLayoutV2) :
        BasePresenter<VideoItemDanmakuView, DanmakuController>(view, controller) {

        fun newSubComponentBuilder(): DanmakuRepository {
            // Each call returns a new DanmakuRepository rather than a shared one.
            return DanmakuRepository()
        }

        fun presenter(): DanmakuPresenter {
            return DanmakuPresenter(view)
        }

        fun getParentViewGroup(): VideoFeedConstraintLayoutV2 {
            return parentViewGroup
        }
    }


    interface DanmakuDependency {
        /**
         * Each emission carries an Int-returning function, the NoteFeed and an untyped third
         * value.
         */
        fun feedStream(): Observable<Triple<() -> Int, NoteFeed, Any>>

        /**
         * Being a BehaviorSubject, it hands its latest DanmakuAction to each new subscriber.
         */
        fun stateSubject(): BehaviorSubject<DanmakuAction>

        fun markClickSubject(): BehaviorSubject<DanmakuEvent>

        /**
         * 弹幕功能是否开启
         */
        fun isDanmakuEnabled(): () -> Boolean
    }

    /**
     * 弹幕Component
     */
    interface DanmakuComponent : BaseComponent<DanmakuController> {
    }
}
