package app.models

/** The answer of the profile's note-post guide popup request; its callers read no field of it. */
class ProfileGuidePopupResult
