package app.core.widgets.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.widgets.loadmore.OnLastItemVisibleListener

/**
 * A vertical list that asks for its next page: once scrolled to its last row it tells the listener, unless its
 * footer says there are no more rows. The no-more text is what the footer reads then.
 */
class LoadMoreRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private var listener: OnLastItemVisibleListener? = null
    var footerState: FooterState? = null
        private set
    var noMoreString: String = ""
        private set

    init {
        layoutManager = LinearLayoutManager(context)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = layoutManager as? LinearLayoutManager ?: return
                val count = adapter?.itemCount ?: 0
                if (dy > 0 && count > 0 && manager.findLastVisibleItemPosition() == count - 1 &&
                    footerState != FooterState.NO_MORE
                ) {
                    listener?.onLastItemVisible()
                }
            }
        })
    }

    fun setNoMoreString(text: String) {
        noMoreString = text
    }

    fun setOnLastItemVisibleListener(listener: OnLastItemVisibleListener) {
        this.listener = listener
    }

    fun setFooterState(state: FooterState) {
        footerState = state
    }

    fun removeFooterState(state: FooterState) {
        if (footerState == state) footerState = null
    }
}
