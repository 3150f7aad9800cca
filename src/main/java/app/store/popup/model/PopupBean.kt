/*
 * Popup data: id, start and end time (default -1), image, link.
 */
package app.store.popup.model

data class PopupBean(
        val id: String = "",
        val start_time: Int = -1,
        val end_time: Int = -1,
        val image: PopupImage,
        val link: String = ""
)
