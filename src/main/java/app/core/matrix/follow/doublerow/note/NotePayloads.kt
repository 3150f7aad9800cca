package app.core.matrix.follow.doublerow.note

/** A friend post's collect state changed: its collect button is rebound alone. */
class CollectPayload

/** A friend post's like state changed: its like button is rebound alone. */
class LikedPayload

/** A friend post's music started or stopped: its music button shows [isPlay]; [animate] plays the change. */
data class MusicPayload(val isPlay: Boolean, val animate: Boolean)

/** A friend post's image stickers changed: the card at [position] redraws them. */
data class ImageStickerPayload(val position: Int)
