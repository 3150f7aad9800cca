/*
 * Assembles the store section of the index page from a parent-supplied dependency. build creates
 * the view, a new controller and a Dagger component, then hands all three to the router. The
 * nested module supplies the presenter, adapter, banner manager and event subjects. The component
 * also implements the category and bubble child builders' dependencies, so it can be passed to
 * those children.
 */
package matrix.index.store

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorvodex.foundation.framework.v2.XhsActivity
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.store.IndexStoreController
import com.lorvodex.matrix.v2.store.IndexStoreView
import com.lorvodex.matrix.v2.store.entities.StoreBubble
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import dagger.Component
import dagger.Module
import dagger.Provides
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import io.reactivex.subjects.PublishSubject
import matrix.StoreViewInflater
import app.matrix.config.FeatureSwitch
import store.bubble.dagger.StoreBubbleBuilder
import app.store.feed.home.StoreCategoryBuilder
import matrix.index.store.model.FeedItem
import app.feed.banner.IndexStoreBanners

class IndexStoreBuilder(dependency: IndexStoreDependency) :
  BaseBuilder2<IndexStoreView, IndexStoreRouter, IndexStoreBuilder.IndexStoreDependency>(dependency) {


  /**
   * The view is created first because the module wraps it. The component combines the parent
   * dependency with that module.
   */
  fun build(parent: ViewGroup): IndexStoreRouter {
    val view = createView(parent)
    val controller = IndexStoreController()
    val component = DaggerIndexStoreComponent.builder()
      .setParent(dependency)
      .setModule(IndexStoreModule(view, controller))
      .build()
    return IndexStoreRouter(view, controller, component)
  }


  /**
   * A runtime feature switch picks code-built or XML inflation; attachToRoot false leaves adding
   * the view to the caller.
   */
  override fun inflateView(inflater: LayoutInflater, parent: ViewGroup): IndexStoreView {
    return if (FeatureSwitch.isEnabled(inflater.context)) {
      StoreViewInflater().inflate(inflater.context, parent)
    } else {
      inflater.inflate(R.layout.matrix_index_store_view, parent, false)
    } as IndexStoreView
  }

  /**
   * These provide methods are unscoped, so Dagger calls them again for each request, and every
   * injection point gets its own instance.
   */
  @Module
  class IndexStoreModule(view: IndexStoreView, controller: IndexStoreController)
    : BasePresenter<IndexStoreView, IndexStoreController>(view, controller) {

    @Provides
    fun presenter(): IndexStorePresenter {
      return IndexStorePresenter(view)
    }

    @Provides
    fun provideStringSubject(): PublishSubject<String> {
      return PublishSubject.create<String>()
    }

    @Provides
    fun provideItemClickSubject(): PublishSubject<IndexStoreBanners> {
      return PublishSubject.create<IndexStoreBanners>()
    }

    @Provides
    fun adapter(): MultiTypeAdapter {
      return MultiTypeAdapter()
    }

    @Provides
    fun provideViewState(): StoreBannerManager = StoreBannerManager()

    @Provides
    fun provideVisibleSubject(): PublishSubject<Boolean> {
      return PublishSubject.create<Boolean>()
    }

    @Provides
    fun provideRefreshSubject(): PublishSubject<Boolean> {
      return PublishSubject.create<Boolean>()
    }
  }

  @Component(
    dependencies = [IndexStoreDependency::class],
    modules = [IndexStoreModule::class]
  )
  /**
   * Extending the child dependency interfaces lets this component serve directly as their parent
   * dependency.
   */
  interface IndexStoreComponent :
    BaseComponent<IndexStoreController>,
    StoreCategoryBuilder.StoreCategoryDependency,
    StoreBubbleBuilder.StoreBubbleDependency {

    fun inject(manager: StoreBannerManager)

  }

  /**
   * Dagger exposes these as component bindings; the parent must implement every method without a
   * default.
   */
  interface IndexStoreDependency {
    fun activity(): XhsActivity

    // A fresh subject unless the parent supplies its own
    fun pageEvents(): PublishSubject<Unit> {
      return PublishSubject.create<Unit>()
    }

    fun bubbles(): io.reactivex.subjects.BehaviorSubject<StoreBubble>

    fun clickEvents(): io.reactivex.subjects.BehaviorSubject<FeedItem>
  }
}
