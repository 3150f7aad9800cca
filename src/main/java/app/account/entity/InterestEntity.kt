package app.account.entity

/** A picked interest as the server takes it: the tag's id and type. */
data class InterestEntity(val id: String, val type: String)
