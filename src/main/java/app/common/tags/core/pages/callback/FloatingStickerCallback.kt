package app.common.tags.core.pages.callback

/** Handed along with a tag that is put on the photo canvas. */
interface FloatingStickerCallback
