package multiadapter

/**
 * One registered item class with its binder. Several entries of one class make a one-to-many
 * registration; [linker] then picks, for an item at a position, the index among those entries.
 */
class TypeEntry<T : Any>(
    val clazz: Class<out T>,
    val binder: BaseItemBinder<T, *>,
    val linker: (Int, T) -> Int = { _, _ -> 0 }
)
