/*
 * An ordered registry of type entries, read by position or found by class. Because entries keep
 * the order they were added in, indexOf returns the first registered supertype when no entry
 * matches the class exactly.
 */
package multiadapter

class TypeList(capacity: Int = 0, val types: MutableList<TypeEntry<*>> = ArrayList(capacity)): TypeRegistry {
    override val size: Int
        get() = types.size

    override fun <T : Any> getType(index: Int): TypeEntry<T> {
        @Suppress("UNCHECKED_CAST")
        return types[index] as TypeEntry<T>
    }

    override fun indexOf(clazz: Class<*>): Int {
        // An exact class match wins over a supertype match
        val index = types.indexOfFirst { it.clazz == clazz }
        if (index != -1) {
            return index
        }
        // For example, with entries [Number, Any], indexOf(Integer) returns 0, since the scan
        // stops at the first match.
        types.forEachIndexed { i, type ->
            if (type.clazz.isAssignableFrom(clazz)) {
                return i
            }
        }
        return -1
    }

    override fun <T : Any> add(type: TypeEntry<T>) {
        types.add(type)
    }

    override fun contains(typeClazz: Class<*>): Boolean {
        return types.removeAll { it.clazz == typeClazz }
    }
}
