package com.lorvodex.matrix.v2.store

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.framework.BaseLinker
import matrix.index.store.IndexStoreBuilder
import matrix.index.store.IndexStoreBuilder.IndexStoreDependency
import matrix.index.store.model.FeedItem
import com.lorvodex.foundation.framework.v2.XhsActivity
import com.lorvodex.matrix.v2.profile.newpage.widgets.XhsFragmentInPager
import com.lorvodex.matrix.v2.store.entities.StoreBubble
import io.reactivex.subjects.BehaviorSubject
import o.a.q0.c
import kotlin.Unit

class IndexStoreFragmentV2 : XhsFragmentInPager(), IndexStoreDependency {

    private var delegate: IndexStoreDependency? = null
    private var rootView: View? = null

    override fun createPage(parentViewGroup: ViewGroup): BaseLinker<*, *, *, *> {
        val linker = IndexStoreBuilder(this).build(parentViewGroup)
        // Stored for the visibility callbacks; until createPage runs it is null and those
        // callbacks do nothing.
        rootView = linker.view
        return linker
    }

    override fun onVisibleToUser() {
        super.onVisibleToUser()
        (rootView as? IndexStoreView)?.setStoreViewVisible(true)
    }

    override fun onInvisibleToUser() {
        super.onInvisibleToUser()
        (rootView as? IndexStoreView)?.setStoreViewVisible(false)
    }

    fun setDelegate(delegate: IndexStoreDependency?) {
        this.delegate = delegate
    }

    /***
     *  IndexStoreDependency
     */

    override fun activity(): XhsActivity {
        // Throws if the fragment is detached or its host is not an XhsActivity.
        return context as XhsActivity
    }

    override fun bubbles(): BehaviorSubject<StoreBubble> {
        // Without a delegate each call returns a new, unshared subject, so values pushed into one
        // never reach another caller.
        return delegate?.bubbles() ?: BehaviorSubject.create<StoreBubble>()
    }

    // Uses the interface's default implementation
    override fun pageEvents(): c<Unit> {
        return super.pageEvents()
    }

    override fun clickEvents(): BehaviorSubject<FeedItem> {
        return delegate?.clickEvents() ?: BehaviorSubject.create<FeedItem>()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

}
