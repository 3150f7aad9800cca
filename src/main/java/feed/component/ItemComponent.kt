/*
 * Base for one piece of a list item's view. A subclass names a layout and the id of the container
 * it inflates into. It then receives bind, payload, attach, detach and recycle callbacks, which
 * all do nothing here.
 */
package feed.component

import android.view.LayoutInflater
import android.view.ViewGroup

abstract class ItemComponent<T, CH : ContainerViewHolder> {
    abstract fun getLayoutId(): Int

    abstract fun getParentId(): Int

    open fun bind(holder: CH, item: T) {
    }

    open fun bindPayloads(holder: CH, item: T, payloads: List<Any>) {
    }

    open fun createViewHolder(inflater: LayoutInflater, viewGroup: ViewGroup): ContainerViewHolder {
        return inflateHolder(inflater, viewGroup, true)
    }

    open fun inflateHolder(
        inflater: LayoutInflater,
        viewGroup: ViewGroup,
        attachToParent: Boolean
    ): ContainerViewHolder {
        // With attachToParent true, LayoutInflater returns the root passed in, so the holder wraps
        // the getParentId container rather than the inflated layout.
        return ContainerViewHolder(
            inflater.inflate(
                getLayoutId(),
                viewGroup.findViewById<ViewGroup>(getParentId()),
                attachToParent
            )
        )
    }

    fun inflate(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ) : ViewGroup {
        // For example, an id other than -1 inflates into the view with that id found inside
        // parent, while -1 inflates straight into parent. With attachToParent true, the returned
        // view is finalParent, not the root of the new layout.
        val finalParent = if (getParentId() != -1) {
            parent.findViewById<ViewGroup>(getParentId())
        } else {
            parent
        }
        return inflater.inflate(getLayoutId(), finalParent, attachToParent) as ViewGroup
    }

    /**
     * CompositeComponent returns this value after calling its children's versions.
     */
    open fun onFailedToRecycle(holder: CH): Boolean {
        return false
    }

    open fun onViewAttached(holder: CH) {
    }

    open fun onViewDetached(holder: CH) {
    }

    open fun onViewRecycled(holder: CH) {
    }

    companion object
}
