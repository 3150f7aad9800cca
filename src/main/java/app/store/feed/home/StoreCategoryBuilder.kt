/*
 * Builds the store category screen: it inflates the view from a layout, then wires a linker out of
 * that view, a new fragment as its controller, and a component made from the dependency and a
 * module. The dependency interface lists the subjects and activity that the parent must supply.
 * The module carries the tabs and the position, and hands out the adapter, the repository and the
 * presenter. buildRouter takes a view that has already been inflated, such as the one inflateView
 * returns.
 */
package app.store.feed.home

import android.view.LayoutInflater
import android.view.ViewGroup
import app.feed.banner.IndexStoreBanners
import app.feed.banner.TopTabs
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import com.lorvodex.foundation.framework.v2.XhsActivity
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.store.itembinder.feed.StoreCategoryView
import com.lorvodex.redview.multiadapter.MultiTypeAdapter

class StoreCategoryBuilder constructor(dependency: StoreCategoryBuilder.StoreCategoryDependency) : BaseBuilder2<StoreCategoryView, StoreCategoryLinker, StoreCategoryBuilder.StoreCategoryDependency>(dependency) {
    
    /**
     * Each call creates a new fragment and a new component. The same view instance goes to both
     * the module and the linker, so they share it.
     */
    fun buildRouter(topTabs: TopTabs, position: Int, storeCategoryView: StoreCategoryView): StoreCategoryLinker {
        val controller = StoreCategoryFragment()

        val parentCompoent = StoreCategoryComponentImpl.builder().let {
            it.setDependency(dependency)
            it.setModule(StoreCategoryModule(storeCategoryView, controller, topTabs, position))
            it.build()
        }
        return StoreCategoryLinker(storeCategoryView, controller, parentCompoent)
    }


    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): StoreCategoryView {
        // attachToRoot is false, so the inflated view is not added to parentViewGroup here.
        val layout = inflater.inflate(R.layout.matrix_store_feed_view, parentViewGroup, false)
        // The cast throws ClassCastException if the layout's root is not a StoreCategoryView.
        return layout as StoreCategoryView
    }

    // dependency
    interface StoreCategoryDependency {
        /**
         * These are PublishSubjects, so they replay nothing: a subscriber only receives values
         * emitted after it subscribes.
         */
        val categoryIdSubject: io.reactivex.subjects.PublishSubject<String>

        val topTabsSubject: io.reactivex.subjects.PublishSubject<IndexStoreBanners>

        val eventSubject: io.reactivex.subjects.PublishSubject<Unit>

        fun activity(): XhsActivity
    }

    // component
    interface StoreCategoryComponent : BaseComponent<StoreCategoryFragment> {
        fun inject(repository: StoreFeedRepository)
    }


    /**
     * Besides the presenter base built from the view and controller, the module keeps topTabs and
     * position so that they can be read later.
     */
    class StoreCategoryModule(
            view: StoreCategoryView,
            controller: StoreCategoryFragment,
            val topTabs: TopTabs,
            val position: Int
    ) : BasePresenter<StoreCategoryView, StoreCategoryFragment>(view, controller) {

        /**
         * This and the two provider methods below build a new instance on every call. The module
         * caches none of them.
         */
        fun adapter(): MultiTypeAdapter {
            return MultiTypeAdapter()
        }

        fun provideFeedRepository(): StoreFeedRepository {
            return StoreFeedRepository()
        }

        fun presenter(): StoreCategoryPresenter {
            return StoreCategoryPresenter(view)
        }
    }

}
