/*
 * Hosts the trend page inside a pager. buildPresenter builds the page through TrendBuilder, with
 * this fragment as its dependency, and keeps the built view so later callbacks can reach it. Page
 * shown and hidden callbacks pass visibility to that view when it is a TrendView. Scroll-to-top
 * events from the event bus are subscribed on attach, disposed through AutoDispose, and trigger
 * the view's scroll-to-top stream. Until buildPresenter runs, contentView is null and these calls
 * do nothing.
 */
package com.lorvodex.matrix.v2.trend.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.uber.autodispose.AutoDispose
import com.lorvodex.foundation.framework.v2.XhsActivity
import com.lorvodex.foundation.framework.v2.XhsFragment
import com.lorvodex.matrix.v2.base.AbstractHomeView
import com.lorvodex.matrix.v2.profile.newpage.widgets.XhsFragmentInPager
import com.lorvodex.matrix.v2.trend.TrendView
import app.framework.BaseLinker
import lib.core.model.events.ScrollToTopEvent
import app.matrix.topic.di.TrendBuilder
import app.event.bus.EventBus
import lib.core.utils.rx.subscribeWithAction

class TrendFragment : XhsFragmentInPager(), TrendBuilder.TrendDependency {

    companion object {
        fun newInstance(): TrendFragment = TrendFragment()
    }

    override fun activity(): XhsActivity {
        // Assumes the fragment is attached to an XhsActivity; any other context, or none, makes
        // the cast throw.
        return context as XhsActivity
    }

    private var contentView: View? = null

    override fun onPageHidden() {
        super.onPageHidden()
        (contentView as? TrendView)?.publishVisible(false)
    }

    override fun onPageShown() {
        super.onPageShown()
        (contentView as? TrendView)?.publishVisible(true)
    }

    override fun buildPresenter(parentViewGroup: ViewGroup): BaseLinker<*, *, *, *> {
        val component = TrendBuilder(this)
        val linker = component.build(parentViewGroup)
        contentView = linker.view
        return linker
    }

    override fun getFragment(): XhsFragment = this

    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBus.toObservable(ScrollToTopEvent::class.java)
                .`as`(AutoDispose.autoDisposable(this))
                .subscribeWithAction { onEvent(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun onEvent(event: ScrollToTopEvent) {
        when (event.targetPage) {
            // Only events whose targetPage is 2 reach this page; every other value is ignored.
            2 -> {
                (contentView as? AbstractHomeView)?.scrollToTop()?.onNext(Unit)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
