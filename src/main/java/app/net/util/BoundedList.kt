package app.net.util

import java.util.LinkedList

/**
 * A list with a maximum size. Once it reaches capacity, the oldest item
 * gets evicted when a new item is added. Synchronized: every public method
 * locks on this instance.
 */
class BoundedList<T>(var capacity: Int) {

    private val items = LinkedList<T>()

    fun snapshot(): LinkedList<T> {
        synchronized(this) {
            return items.clone() as LinkedList<T>
        }
    }

    fun add(item: T) {
        synchronized(this) {
            items.add(item)
            // At most one item is evicted per add, so lowering capacity shrinks the list only as
            // later items arrive.
            if(items.size > capacity) {
                items.removeFirst()
            }
        }
    }
}
