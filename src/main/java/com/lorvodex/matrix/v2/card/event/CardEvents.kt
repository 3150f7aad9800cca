package com.lorvodex.matrix.v2.card.event

import android.widget.FrameLayout
import com.lorvodex.entities.ImageBean
import com.lorvodex.tags.library.event.CapaStickerClickEvent

/** An image of a card's gallery came to rest; [container] holds its sticker layer. */
data class StickerShowEvent(val position: Int, val container: FrameLayout, val imageIndex: Int)

/** A tag sticker on a card's image tapped. */
data class ImageStickerClickEvent(val position: Int, val stickerClickEvent: CapaStickerClickEvent)

/** The comment entry of a card tapped. */
data class CommentClickEvent(val position: Int)

/** An image of a card tapped: shows or clears its stickers. */
data class ImageClickEvent(val position: Int, val container: FrameLayout, val imageIndex: Int)

/** An image of a card long-pressed: save or share it. */
data class ImageLongClickEvent(val position: Int, val image: ImageBean, val imageIndex: Int)

/** The filter label of a card's image tapped. */
data class FilterClickEvent(val position: Int, val imagePosition: Int)

/** The gallery of a card turned to another image. */
data class ImageSelectEvent(val position: Int, val imagePosition: Int)

/** The gallery of a card stopped scrolling. */
data class ImageIdleEvent(val position: Int, val imagePosition: Int)

/** The music bar of a card tapped: a jump to the music ([isJumpClick]) or play/pause ([isPlay]). */
data class MusicClickInfo(val isJumpClick: Boolean, val isPlay: Boolean)
