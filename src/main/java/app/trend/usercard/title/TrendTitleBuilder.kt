/*
 * Builds the title part of a user card: build inflates a TrendTitleView, creates a TitleController
 * and joins them with the parent dependency and TrendTitleModule into a component, returning a
 * TitleLinker over all three. The module only wraps the view in a TitlePresenter, so the one
 * PublishSubject<String> is the piece's only outside input.
 */
package app.trend.usercard.title

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.trend.itembinder.usercard.title.TrendTitleView
import dagger.Component
import dagger.Module
import dagger.Provides
import io.reactivex.subjects.PublishSubject
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter

class TrendTitleBuilder(dependency: TrendTitleDependency) :
    BaseBuilder2<TrendTitleView, TitleLinker, TrendTitleBuilder.TrendTitleDependency>(dependency) {

    fun build(parentViewGroup: ViewGroup): TitleLinker {
        val view = createView(parentViewGroup)
        val controller = TitleController()
        val component = TitleComponentImpl.builder()
            .setDependencies(dependency)
            .setModule(TrendTitleModule(view, controller))
            .build()
        return TitleLinker(view, controller, component)
    }

    /**
     * attachToRoot is false, so parentViewGroup only supplies layout parameters. The cast fails if
     * the layout root is not a TrendTitleView.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): TrendTitleView {
        return inflater.inflate(
            R.layout.matrix_trend_recommend_user_top_title_item_layout,
            parentViewGroup,
            false
        ) as TrendTitleView
    }

    @Component(dependencies = [TrendTitleDependency::class], modules = [TrendTitleModule::class])
    interface TrendTitleComponent : BaseComponent<TitleController>

    @Module
    class TrendTitleModule(view: TrendTitleView, controller: TitleController) :
        BasePresenter<TrendTitleView, TitleController>(view, controller) {

        @Provides
        fun presenter(): TitlePresenter {
            return TitlePresenter(view)
        }

    }

    /**
     * Any PublishSubject<String> binding in the parent component satisfies this, and
     * UserNoteModule's createNoteTitleSubject is one.
     */
    interface TrendTitleDependency {
        fun createTitleSubject(): PublishSubject<String>
    }
}
