package matrix.profile.cards

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.core.utils.rx.subscribeWithScope
import app.framework.BaseComponent
import app.framework.BaseController
import com.lorvodex.matrix.R
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import feed.notecard.base.BinderLinkedComponent
import io.reactivex.Observable
import matrix.base.entities.CollectItem
import matrix.profile.collect.CollectTabPresenter
import multiadapter.BaseItemBinder

/**
 * What the collect tab's cards take from the tab's component: its context and its list model.
 */
interface CollectCardDependency {
    fun getContext(): Context

    fun getView(): CollectTabPresenter
}

/**
 * A card's controller: it opens what a card's tap names and shows the lists that the tab's model
 * returns after a like or a follow.
 */
open class CollectCardController : BaseController<Any, CollectCardController, CollectCardLinker>() {
    lateinit var context: Context
    lateinit var collectList: CollectTabPresenter
    /** The tab's list; the loading row's card is built without it. */
    var adapter: MultiTypeAdapter? = null

    /** Shows the new list with its diff against the one shown. */
    fun show(update: Observable<Pair<List<Any>, DiffUtil.DiffResult>>) {
        update.subscribeWithScope(this, { result ->
            adapter?.let {
                it.items = result.first
                result.second.dispatchUpdatesTo(it)
            }
        })
    }
}

class CollectCardComponent(
    private val dependency: CollectCardDependency,
    private val adapter: MultiTypeAdapter?
) : BaseComponent<CollectCardController> {
    override fun inject(controller: CollectCardController) {
        controller.context = dependency.getContext()
        controller.collectList = dependency.getView()
        controller.adapter = adapter
    }
}

/** One card type of the collect tab: its binder, controller and component. */
open class CollectCardLinker(
    binder: BaseItemBinder<*, *>,
    controller: CollectCardController,
    component: CollectCardComponent
) : BinderLinkedComponent<BaseItemBinder<*, *>, CollectCardController, CollectCardLinker, CollectCardComponent>(
    binder, controller, component
)

class CollectTextHolder(view: View) : RecyclerView.ViewHolder(view) {
    val name: TextView = view.findViewById(R.id.collect_tag_name)
    val info: TextView = view.findViewById(R.id.collect_tag_info)
}

/** A full-width row of one name and one line under it. */
abstract class CollectTextBinder<T> : BaseItemBinder<T, CollectTextHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CollectTextHolder {
        val view = inflater.inflate(R.layout.matrix_profile_collect_tag_card, parent, false)
        (view.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
        return CollectTextHolder(view)
    }
}

/**
 * A collected place, product, movie, brand or book (the tab's tag type picks the binder): its name
 * and what kind of thing it is.
 */
abstract class CollectItemBinder(private val kind: Int) : CollectTextBinder<CollectItem>() {
    override fun onBindViewHolder(holder: CollectTextHolder, item: CollectItem) {
        holder.name.text = item.name
        holder.info.setText(kind)
    }
}
