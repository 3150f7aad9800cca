package lib.core.widget.emoticon.input

/**
 * Told of each emoji the user taps on the emoji keyboard: its text content and its image source.
 */
interface EmoticonClickListener<T> {
    fun onEmoticonClick(content: String?, emoji: T)
}
