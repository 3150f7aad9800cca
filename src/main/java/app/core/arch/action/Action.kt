package app.core.arch.action

/** Something a view asks its presenter to do, with the data it needs (none for plain requests). */
open class Action<T>(val data: T?) {
    constructor() : this(null)
}
