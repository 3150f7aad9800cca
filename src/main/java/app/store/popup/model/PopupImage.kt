/*
 * Popup image link together with its width and height.
 */
package app.store.popup.model

data class PopupImage(val width: Int, val link: String, val height: Int)
