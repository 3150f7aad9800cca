package app.feed.video.entities

/** The back end's consent to save a video note to the device; its callers read no field of it. */
class SaveVideoResult
