/*
 * Builds one holder for a tree of child components and passes each list callback on to them.
 * inflateHolder inflates the composite's own layout, then has each child, in addComponent order,
 * inflate into that view, and stores every child holder in componentsMap keyed by its component.
 * Components must be added before createViewHolder runs, because a child added later gets no
 * holder.
 */
package feed.component

import android.view.LayoutInflater
import android.view.ViewGroup

abstract class CompositeComponent<T, CH : ComponentsViewHolder> :
    ItemComponent<T, CH>() {
    /**
     * Being final, this keeps child inflation in inflateHolder on every creation path.
     */
    final override fun createViewHolder(inflater: LayoutInflater, viewGroup: ViewGroup): ComponentsViewHolder {
        return inflateHolder(inflater, viewGroup, true)
    }

    override fun bind(holder: CH, item: T) {
        bindComponents(holder, item)
    }

    /** Binds the children; a composite that binds more of its own calls this first. */
    open fun bindComponents(holder: CH, item: T) {
        for ((key, value) in holder.componentsMap) {
            // Child holders are created separately, so each bind copies the outer originHolder
            // onto them first.
            value.originHolder = holder.originHolder
            key.bind(value, item as Any)
        }
    }

    override fun bindPayloads(holder: CH, item: T, payloads: List<Any>) {
        for ((key, value) in holder.componentsMap) {
            value.originHolder = holder.originHolder
            key.bindPayloads(value, item as Any, payloads)
        }
    }

    /**
     * Only the base result is returned, and the children's return values are ignored.
     */
    override fun onFailedToRecycle(holder: CH): Boolean {
        components.forEach {
            it.onFailedToRecycle(holder)
        }
        return super.onFailedToRecycle(holder)
    }

    /**
     * Unlike bind, these lifecycle calls hand each child the composite holder, not its own entry
     * from componentsMap.
     */
    override fun onViewAttached(holder: CH) {
        components.forEach {
            it.onViewAttached(holder)
        }
    }

    override fun onViewDetached(holder: CH) {
        components.forEach {
            it.onViewDetached(holder)
        }
    }

    override fun onViewRecycled(holder: CH) {
        components.forEach {
            it.onViewRecycled(holder)
        }
    }

    override fun getParentId(): Int {
        // -1 makes inflate use the given parent itself, with no container lookup by id.
        return -1
    }


    override fun inflateHolder(
        inflater: LayoutInflater,
        viewGroup: ViewGroup,
        attachToParent: Boolean
    ): ComponentsViewHolder {
        val parent = inflate(inflater, viewGroup, attachToParent)
        val holder: ComponentsViewHolder = ComponentsViewHolder(parent)
        // Children find their getParentId containers inside parent, so those ids must exist
        // there.
        for (component in components) {
            holder.componentsMap[component] = component.createViewHolder(inflater, parent)
        }
        return holder
    }


    fun <T, CH : ContainerViewHolder> addComponent(component: ItemComponent<T, CH>) {
        // The cast erases the item and holder types, so a child whose types don't match fails only
        // when its code uses the item or holder.
        @Suppress("UNCHECKED_CAST")
        components.add(component as ItemComponent<Any, ContainerViewHolder>)
    }

    val components: MutableList<ItemComponent<Any, ContainerViewHolder>> = mutableListOf()
}
