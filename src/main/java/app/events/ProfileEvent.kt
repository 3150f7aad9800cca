package app.events

/** Posted when the shown profile changes elsewhere in the app; the profile's story strip reloads on it. */
class ProfileEvent
