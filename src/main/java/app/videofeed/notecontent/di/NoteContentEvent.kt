package app.videofeed.notecontent.di

/** Asks a video item's note content to fold back, as the item's parts send it when the page moves on. */
class NoteContentEvent
