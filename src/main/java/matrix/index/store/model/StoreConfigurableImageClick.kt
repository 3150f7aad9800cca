/*
 * Immutable record of a configurable image click and its target.
 */
package matrix.index.store.model

data class StoreConfigurableImageClick(
  val pos: Int,
  val type: Int,
  val tabIndex: Int,
  val id: String,
  val link: String
)
