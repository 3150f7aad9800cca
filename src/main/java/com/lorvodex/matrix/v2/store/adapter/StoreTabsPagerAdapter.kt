package com.lorvodex.matrix.v2.store.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.feed.banner.TopTabs
import com.lorvodex.matrix.v2.store.itembinder.feed.StoreCategoryView
import matrix.index.store.IndexStoreRouter
import view.linker.ChildLinker

/**
 * The store's category pager: page i shows categoryViews[i], with the category feed of categories[i]
 * attached to the store's linker while the page exists; the tab title is the category's name. The
 * page shown is told it is in view, the others that they are not.
 */
class StoreTabsPagerAdapter(
    private val linker: IndexStoreRouter,
    private val categories: List<TopTabs>,
    private val categoryViews: List<StoreCategoryView>
) : PagerAdapter() {

    private val children = HashMap<Int, ChildLinker<out View, *, *, *>>()
    private var primary: Any? = null

    override fun getCount(): Int = categories.size

    override fun getPageTitle(position: Int): CharSequence = categories[position].name

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = categoryViews[position]
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view)
        val child = linker.createCategoryView(categories[position], position, view)
        children[position] = child
        linker.addChildLinker(child)
        return view
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
        super.setPrimaryItem(container, position, item)
        if (item !== primary) {
            primary = item
            categoryViews.forEach { it.dispatchVisibility(it === item) }
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        children.remove(position)?.let { linker.removeChildLinker(it) }
        container.removeView(item as View)
    }
}
