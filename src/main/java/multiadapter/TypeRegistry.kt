package multiadapter

/**
 * The item classes a MultiTypeAdapter knows, each with its binder, in registration order.
 */
interface TypeRegistry {
    val size: Int

    fun <T : Any> getType(index: Int): TypeEntry<T>

    /** The index of the entry for [clazz], or -1. */
    fun indexOf(clazz: Class<*>): Int

    fun <T : Any> add(type: TypeEntry<T>)

    /** Drops every entry registered for [typeClazz]; true if there was one. */
    fun contains(typeClazz: Class<*>): Boolean
}
