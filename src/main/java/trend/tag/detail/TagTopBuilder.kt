/*
 * Builds the top part of a tag card: build inflates its view, creates a TagTopController and a
 * component from the dependency plus a TagTopScope, and returns a TagTopLinker over all three. The
 * update and lifecycle streams are not parameters here. They come from TagTopDependency, which
 * TagVideoBuilder's component interface extends, so a tag video card can supply its own TagCard
 * stream.
 */
package trend.tag.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorvodex.foundation.framework.v2.XhsFragment
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.trend.entities.TagCard
import com.lorvodex.matrix.v2.trend.itembinder.tag.TagTopView
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import io.reactivex.Observable
import lorvodex.lifecycle.HolderEvent

class TagTopBuilder(dependency: TagTopDependency) : BaseBuilder2<TagTopView, TagTopLinker, TagTopBuilder.TagTopDependency>(dependency) {

    interface TagTopDependency {
        fun fragment(): XhsFragment
        fun lifecycle(): Observable<Pair<HolderEvent, Int>>
        fun update(): Observable<Triple<() -> Int, TagCard, Any>>
    }

    /**
     * attachToRoot is false, so the parent only supplies layout parameters; a layout root that is
     * not a TagTopView fails the cast.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): TagTopView {
        return inflater.inflate(R.layout.matrix_trend_tag_top_item_layout, parentViewGroup, false) as TagTopView
    }

    fun build(parentViewGroup: ViewGroup): TagTopLinker {
        val view = createView(parentViewGroup)
        val controller = TagTopController()
        val component = TagTopComponentImpl.builder()
            .component(dependency)
            .module(TagTopScope(view, controller))
            .build()
        return TagTopLinker(view, controller, component)
    }

    class TagTopScope(
        view: TagTopView,
        controller: TagTopController
    ) :
        BasePresenter<TagTopView, TagTopController>(view, controller) {

        fun presenter(): TagTopPresenter {
            return TagTopPresenter(view)
        }
    }

    interface TagTopComponent : BaseComponent<TagTopController>
}
