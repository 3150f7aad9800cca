package app.sticker.pages

import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.lorvodex.tags.library.R

/** The footer that the tag result lists show while their next page loads, fails or ends. */
class LoadMoreViewConfig : LoadMoreView() {
    override fun getLayoutId(): Int = R.layout.tags_pages_load_more_view

    override fun getLoadingViewId(): Int = R.id.loadMoreLoading

    override fun getLoadFailViewId(): Int = R.id.loadMoreFail

    override fun getLoadEndViewId(): Int = R.id.loadMoreEnd
}
