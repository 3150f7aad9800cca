package app.core.utils.rx

import io.reactivex.functions.Consumer

/** Hands each value a stream bound to a screen's lifecycle emits to the given block. */
class LifecycleConsumer<T>(private val block: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        block(t)
    }
}
