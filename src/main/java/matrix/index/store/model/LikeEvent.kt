package matrix.index.store.model

/** A like or unlike ([isLikes]) of the note [id] at [pos] of the store feed. */
data class LikeEvent(val id: String, val pos: Int, val isLikes: Boolean)
