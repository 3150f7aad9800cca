package app.common.matrix.v2.item

/** A header row that a phone-friends list shows before the friends found. */
class HeaderItem
