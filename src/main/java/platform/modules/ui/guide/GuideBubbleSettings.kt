package platform.modules.ui.guide

import app.storage.KeyValueStore

/** Where guide bubbles count how often each of them was shown, by key. */
object GuideBubbleSettings {
    @JvmStatic
    fun getPreferences(): KeyValueStore = KeyValueStore.getStore("guide_bubble_settings")
}
