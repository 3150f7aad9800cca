package app.widgets

/** The outline an image view clips a loaded image to. */
enum class AvatarShape {
    CIRCLE,
    ROUNDED_RECT
}
