package app.main.media.picker.album

/** How picking files from the album ended. */
enum class ChooseResult {
    SUCCESS,
    CANCEL,
    ERROR
}
