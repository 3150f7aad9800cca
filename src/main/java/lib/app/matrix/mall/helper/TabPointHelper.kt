package lib.app.matrix.mall.helper

import app.feed.banner.TopTabs

/** Keeps the store's current category tabs, in tab order, until released. */
class TabPointHelper {

    val tabs = ArrayList<TopTabs>()

    fun bindTabs(categories: List<TopTabs>) {
        tabs.clear()
        tabs.addAll(categories)
    }

    fun release() {
        tabs.clear()
    }
}
