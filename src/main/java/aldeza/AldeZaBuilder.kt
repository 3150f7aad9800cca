package aldeza

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorvodex.matrix.R
import com.lorvodex.matrix.minezo.entities.NoteFeed
import com.lorvodex.matrix.v2.videofeed.item.aldeza.VideoFeedAldeZaView
import lorvodex.lifecycle.HolderEvent
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import o.a.r_2

class AldeZaBuilder(dependency: AldeZaDependency) :
        BaseBuilder2<VideoFeedAldeZaView, AldeZaRouter, AldeZaBuilder.AldeZaDependency>(dependency) {

    /**
     * Each call builds a separate view, controller and component. The router passes the component
     * the same view and controller that the linker holds.
     */
    fun build(parentViewGroup: ViewGroup) :AldeZaRouter {
        val view = createView(parentViewGroup)
        val controller = AldeZaController()
        val component = DaggerAldeZaComponent
                .builder()
                .dependency(dependency)
                .module(Module((view), controller))
                .build()
        return AldeZaRouter(view, controller, component)
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): VideoFeedAldeZaView {
        val inflate = inflater.inflate(R.layout.matrix_video_feed_next_lead_layout, parentViewGroup, false)
        // The layout's root must be a VideoFeedAldeZaView, or this cast throws
        // ClassCastException when the item is built.
        return inflate as VideoFeedAldeZaView
    }

    interface AldeZaDependency {
        fun adFeedStream(): r_2<Triple<() -> Int, NoteFeed, Any?>>
        fun adsSubject(): r_2<Pair<HolderEvent, Int>>
    }

    class Module(view: VideoFeedAldeZaView, controller: AldeZaController) :
            BasePresenter<VideoFeedAldeZaView, AldeZaController>(view, controller) {
        fun presenter(): AldeZaPresenter {
            return AldeZaPresenter(view)
        }
    }

    interface AldeZaComponent : BaseComponent<AldeZaController> {
    }

}
