/*
 * Builds the tip-guide bubble shown inside a MatrixDialog. build inflates TrendTipGuideView
 * without attaching it to the parent and creates a TipGuideController. It then hands both, plus
 * the dialog and activity, to a Dagger-generated component whose parent is the dependency. The
 * dependency supplies the tip View and a PublishSubject of TabBarPos click events. The returned
 * TipGuideRouter holds the view, controller and component together.
 */
package app.matrix.trend.guide.tip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorvodex.foundation.framework.v2.XhsActivity
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.base.MatrixDialog
import com.lorvodex.matrix.v2.trend.guide.TrendTipGuideView
import io.reactivex.subjects.PublishSubject
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter

//指南引导气泡
class TrendTipGuideBuilder(
    dependency: TrendTipGuideDependency
) : BaseBuilder2<TrendTipGuideView, TipGuideRouter, TrendTipGuideBuilder.TrendTipGuideDependency>(dependency) {

    interface TrendTipGuideDependency {
        fun getTipView(): View
        fun clickEvents(): PublishSubject<TipGuideController.TabBarPos>
    }

    /**
     * Passes the dialog and activity given to build through to the component. presenter() wraps
     * the same inflated view in a new TipGuidePresenter on every call.
     */
    class TrendTipGuideModule(
        view: TrendTipGuideView,
        controller: TipGuideController,
        private val dialog: MatrixDialog,
        private val activity: XhsActivity
    ) : BasePresenter<TrendTipGuideView, TipGuideController>(view, controller) {

        fun activity(): XhsActivity = activity

        fun dialog(): MatrixDialog = dialog

        fun presenter(): TipGuidePresenter = TipGuidePresenter(view)

    }

    fun build(dialog: MatrixDialog, activity: XhsActivity, parentViewGroup: ViewGroup): TipGuideRouter {
        val view = createView(parentViewGroup)
        val interactor = TipGuideController()

        val component = DaggerTipGuideComponent
            .builder()
            .parentComponent(dependency)
            .module(TrendTipGuideBuilder.TrendTipGuideModule(view, interactor, dialog, activity))
            .build()
        return TipGuideRouter(view, interactor, component)
    }

    interface TrendTipGuideComponent : BaseComponent<TipGuideController>

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): TrendTipGuideView {
        /**
         * attachToRoot is false, so the parent only supplies layout params; the cast throws
         * ClassCastException if the layout root is not a TrendTipGuideView.
         */
        return inflater.inflate(R.layout.matrix_dialog_trend_tab_guide, parentViewGroup, false) as TrendTipGuideView
    }

}
