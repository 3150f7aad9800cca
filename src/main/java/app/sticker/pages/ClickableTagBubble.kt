package app.sticker.pages

/** A tag bubble that handles its own taps on the canvas. */
interface ClickableTagBubble
