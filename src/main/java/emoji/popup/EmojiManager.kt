/*
 * Fills an emoji picker's mixed list: each add*Section call appends a header string, then
 * EmojiItem rows. Recently used emojis are kept as content-to-URI pairs in a seven-entry
 * access-ordered map, loaded from KeyValueStore when the object is first used, updated by
 * addRecent and written back only when save is called.
 */
package emoji.popup

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import emoji.model.EmojiData
import emoji.model.EmojiItem
import image.uri.ImageUri.UriType
import app.storage.KeyValueStore

object EmojiManager {
    /**
     * Access order moves a key to the end on every put or get; inserting an eighth distinct key
     * evicts the least recently touched one.
     */
    private val recentEmojis: LinkedHashMap<String, String> = LruMap(7, 7, 0.75f, true)

    init {
        loadRecent()
    }

    fun save() {
        // Gson writes the entries in map order, oldest first, which loadRecent's putAll restores.
        KeyValueStore.getDefault().putString("recent_emojis_new", Gson().toJson(recentEmojis))
    }

    fun addEmojiSection(data: ArrayList<Any>) {
        data.add("emoji 表情")
        data.addAll(builtInEmojis())
    }

    fun addRecent(emoji: EmojiItem) {
        recentEmojis[emoji.content] = emoji.emojiUri
    }

    private fun loadRecent() {
        val json = KeyValueStore.getDefault().getString("recent_emojis_new", "")
        if (json.isBlank()) {
            return
        }
        // 返回值未被使用
        json.replace("_new", "_v2")
        val type = object : TypeToken<LinkedHashMap<String, String>>() {}.type

        val map = Gson().fromJson<LinkedHashMap<String, String>>(json, type)
        recentEmojis.putAll(map)
    }

    fun addRecentSection(data: ArrayList<Any>) {
        if (recentEmojis.isEmpty()) {
            return
        }

        data.add("最近使用")
        // The map iterates oldest first, so the copy is walked backwards to list the newest first.
        val entries = ArrayList(recentEmojis.entries)

        // 倒序添加，最近使用的排在前面
        var i = entries.size - 1
        while (i >= 0) {
            val entry = entries[i]
            data.add(EmojiItem(entry.key, entry.value))
            i--
        }
    }

    private fun builtInEmojis(): ArrayList<EmojiItem> {
        val emojis = ArrayList<EmojiItem>()
        for (emoji in EmojiData.emojiUnicodes) {
            emojis.add(EmojiItem(emoji, emoji))
        }
        return emojis
    }

    fun addDrawableSection(data: ArrayList<Any>) {
        data.add("青柠表情")
        data.addAll(toEmojiItems(EmojiData.emotionNames, UriType.DRAWABLE))
    }

    private fun toEmojiItems(items: Array<String>, type: UriType): ArrayList<EmojiItem> {
        val list = ArrayList<EmojiItem>()
        for (item in items) {
            // An entry must split on commas into exactly two parts, else it is skipped; text
            // before the first dot of the first part goes to toUri, so "a.png,b" gives a URI for
            // "a" with content "b".
            val split = item.trim().split(",")
            if (split.isNotEmpty() && split.size == 2) {
                val emoji = split[0].run {
                    if (contains("."))
                        type.toUri(substring(0, indexOf(".")))
                    else
                        type.toUri(split[0])
                }

                val emojiItem = EmojiItem(split[1], emoji)
                list.add(emojiItem)
            }
        }
        return list
    }

    // 按访问顺序排列，超过maxSize时移除最久未使用的条目
    private class LruMap<K, V>(val maxSize: Int, initialCapacity: Int, loadFactor: Float, accessOrder: Boolean) :
        LinkedHashMap<K, V>(initialCapacity, loadFactor, accessOrder) {

        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean {
            // LinkedHashMap asks this after each insertion, so at most one eldest entry is dropped
            // per put.
            return size > maxSize
        }
    }
}
