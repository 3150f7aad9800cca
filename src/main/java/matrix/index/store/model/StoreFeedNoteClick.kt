/*
 * Mutable record of a feed note click, including the user id.
 */
package matrix.index.store.model

data class StoreFeedNoteClick(
  var id: String,
  var pos: Int,
  var type: String,
  var userId: String
)
