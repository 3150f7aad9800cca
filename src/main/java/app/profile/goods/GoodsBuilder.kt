/*
 * Builds the goods page: it inflates a GoodsView, pairs it with a new GoodsFragment and a Dagger
 * component, and returns all three in a GoodsRouter. The parent supplies the user id, tracking
 * info and a refresh subject through GoodsDependency, and GoodsModule supplies the view-level
 * objects. build runs the component's inject on its loader before it hands out the router.
 */
package app.profile.goods

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.profile.newpage.noteinfo.goods.GoodsView
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import goods.loader.GoodsLoader
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import com.app.matrix.store.model.GoodsModel
import app.profile.status.ProfileUserInfoForTrack
import matrix.goods.cart.page.CartBuilder
import dagger.Module
import dagger.Provides

class GoodsBuilder(dependency: GoodsDependency) : BaseBuilder2<GoodsView, GoodsRouter, GoodsBuilder.GoodsDependency>(dependency) {

    interface GoodsDependency {
        fun getUserId(): String
        fun getUserInfoForTrack(): ProfileUserInfoForTrack
        fun getRefreshSubject(): io.reactivex.subjects.PublishSubject<Long>
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): GoodsView {
        // Inflated with attachToRoot false, so the parent adds the view itself; the layout's root
        // must be a GoodsView or the cast throws.
        return inflater.inflate(R.layout.matrix_me_goods_view, parentViewGroup, false) as GoodsView
    }

    fun build(parentViewGroup: ViewGroup, context: android.content.Context): GoodsRouter {
        val view = createView(parentViewGroup)
        val controller = GoodsFragment()
        val component = GoodsComponentImpl.builder()
            .setDependencies(dependency)
            .setModule(GoodsModule(view, controller, context))
            .build()
        // Fills the loader that the component hands out with its injected members, so the loader
        // is ready before the router uses it.
        component.inject(component.getGoodsRepo())
        return GoodsRouter(view, controller, component)
    }

    /**
     * Serves both as the Dagger module and as a presenter base that holds the view and controller,
     * which is how presenter() reaches getView().
     */
    @Module
    class GoodsModule(
        view: GoodsView,
        controller: GoodsFragment,
        private val context: android.content.Context
    ) :
        BasePresenter<GoodsView, GoodsFragment?>(view, controller) {

        @Provides
        fun getContext() = context

        @Provides
        fun adapter() = MultiTypeAdapter()

        @Provides
        fun provideItemBinder() = GoodsModel()


        @Provides
        fun provideTracker(): GoodsLoader {
            return GoodsLoader()
        }

        @Provides
        fun presenter() = GoodsPresenter(getView())
    }


    /**
     * Also extends CartBuilder.Dependency, so this component can be passed as the dependency of a
     * cart builder.
     */
    @dagger.Component(dependencies = [GoodsDependency::class], modules = [GoodsModule::class])
    open interface GoodsComponent : BaseComponent<GoodsFragment>, CartBuilder.Dependency {
        fun inject(goodsLoader: GoodsLoader)
    }
}
