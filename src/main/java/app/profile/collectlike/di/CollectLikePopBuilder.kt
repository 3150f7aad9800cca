/*
 * Assembles the collect-and-like popup by inflating its view from a layout, pairing it with a new
 * controller, building a generated component from the dependency and a scope object, and wrapping
 * view, controller and component in a router. build is the entry point, and inflateView supplies
 * the view for createView. A scope is made only when user info is given; otherwise the component
 * builder receives null as its module.
 */
package app.profile.collectlike.di

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorvodex.account.entities.UserInfo
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.profile.newpage.basicinfo.relationshipchain.collectAndLikesPop.CollectAndLikeDialog
import com.lorvodex.matrix.v2.profile.newpage.basicinfo.relationshipchain.collectAndLikesPop.CollectAndLikePopView
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter

class CollectLikePopBuilder(dependency: CollectLikeDependency) : BaseBuilder2<CollectAndLikePopView, CollectAndLikeRouter,
        CollectLikePopBuilder.CollectLikeDependency>(dependency) {
    interface CollectLikeDependency

    /**
     * Module handed to the component builder; carries the dialog and user info alongside the view
     * and controller, and exposes a presenter built over that same view.
     */
    class CollectLikeScope(view: CollectAndLikePopView, controller: CollectAndLikeController, val dialog: CollectAndLikeDialog, val userInfo: UserInfo):
        BasePresenter<CollectAndLikePopView, CollectAndLikeController>(view, controller) {
        fun presenter() = CollectAndLikePresenter(view)

    }

    interface CollectLikePopSubcomponent: BaseComponent<CollectAndLikeController>

    fun build(parentViewGroup: ViewGroup, dialog: CollectAndLikeDialog, userInfo: UserInfo?):CollectAndLikeRouter {
        val view = createView(parentViewGroup)
        val controller = CollectAndLikeController()
        val builder = CollectAndLikeComponentImpl.builder()
        builder.setAppComponent(dependency)
        /**
         * With a null userInfo no scope is created, so the dialog is not passed to the component
         * either.
         */
        val moduleScope = if (userInfo != null) CollectLikeScope(view, controller, dialog, userInfo) else null
        builder.setModule(moduleScope)
        val component = builder.build()
        return CollectAndLikeRouter(view, controller, component)
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): CollectAndLikePopView {
        return inflater.inflate(R.layout.matrix_collect_and_like_pop_layout, parentViewGroup, false) as CollectAndLikePopView
    }
}
