/*
 * Builds the my-posts title bar. It inflates its layout as MyPostsTitleBarView, pairs it with a
 * new TitleBarController, and builds a Dagger component from the dependency and a module holding
 * both. It returns a TitleBarRouter wrapping view, controller and component.
 */
package app.profile.mypost.titlebar

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.profile.newpage.noteinfo.mypost.sub.titlebar.MyPostsTitleBarView
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter

class MyPostsTitleBarBuilder(dependency: MyPostsTitleBarDependency) : BaseBuilder2<MyPostsTitleBarView, TitleBarRouter, MyPostsTitleBarBuilder.MyPostsTitleBarDependency>(dependency) {
    fun build(parentViewGroup: ViewGroup): TitleBarRouter {
        val view = createView(parentViewGroup) as MyPostsTitleBarView
        val controller = TitleBarController()

        // The builder setter names match the dependency and module type names, which is how Dagger
        // names them.
        val component = DaggerTitleBarComponent.builder()
                .myPostsTitleBarDependency(dependency as MyPostsTitleBarDependency)
                .myPostsTitleBarModule(MyPostsTitleBarModule(view, controller)).build()
        return TitleBarRouter(view, controller, component)
    }

    class MyPostsTitleBarModule(view: MyPostsTitleBarView, controller: TitleBarController) : BasePresenter<MyPostsTitleBarView, TitleBarController>(view, controller) {
        fun presenter(): TitleBarPresenter {
            return TitleBarPresenter(view)
        }
    }

    /**
     * The root of this layout must be a MyPostsTitleBarView, or the cast throws; false keeps it
     * unattached to the parent.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): MyPostsTitleBarView {
        return inflater.inflate(R.layout.matrix_layout_profile_my_posts_title_bar, parentViewGroup, false) as MyPostsTitleBarView
    }

    interface MyPostsTitleBarComponent : BaseComponent<TitleBarController>

    /**
     * Whatever builds this feature must supply the title text and a Context through this
     * interface.
     */
    interface MyPostsTitleBarDependency {
        val title: String

        fun context(): Context
    }
}
