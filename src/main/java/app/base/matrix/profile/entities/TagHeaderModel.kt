package app.base.matrix.profile.entities

/** The header row under the tag bar while the drafts tag is chosen. */
class TagHeaderModel
