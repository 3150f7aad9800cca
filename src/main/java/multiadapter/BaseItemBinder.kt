package multiadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvodex.redview.multiadapter.MultiTypeAdapter

/**
 * Creates and binds the rows of one item class for a [MultiTypeAdapter].
 */
abstract class BaseItemBinder<T, VH : RecyclerView.ViewHolder> {

    /** The adapter this binder was registered with; set by register. */
    lateinit var adapter: MultiTypeAdapter

    val adapterItems: List<*>
        get() = adapter.items

    abstract fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH

    abstract fun onBindViewHolder(holder: VH, item: T)

    /** Binds with payloads; with none it binds the whole row. */
    open fun onBindViewHolder(holder: VH, item: T, payloads: List<Any>) {
        onBindViewHolder(holder, item)
    }

    fun getPosition(holder: RecyclerView.ViewHolder): Int = holder.adapterPosition

    open fun getItemId(item: T): Long = RecyclerView.NO_ID

    open fun onViewRecycled(holder: VH) {
    }

    open fun onFailedToRecycleView(holder: VH): Boolean = false

    open fun onViewAttachedToWindow(holder: VH) {
    }

    open fun onViewDetachedFromWindow(holder: VH) {
    }
}
