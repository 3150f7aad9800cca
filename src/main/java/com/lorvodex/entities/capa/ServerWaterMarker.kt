package com.lorvodex.entities.capa

import com.lorvodex.entities.TopicBean
import lib.core.sticker.model.StickerItem

/**
 * A water mark from the sticker service: one image for each kind of photo it may go on
 * ([images], keyed by image id), possibly tied to a topic. A blank one fills a picker row.
 */
class ServerWaterMarker(
    val id: String = "",
    val name: String = "",
    val images: Map<String, String> = emptyMap(),
    val topic: TopicBean? = null,
    isSpace: Boolean = false
) : StickerItem(isSpace) {

    override val stickerId: String
        get() = id

    override val stickerName: String
        get() = name

    override val stickerType: Int
        get() = StickerItem.SERVER_WATER_MARKER
}
