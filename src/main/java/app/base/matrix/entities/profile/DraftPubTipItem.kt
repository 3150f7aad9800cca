package app.base.matrix.entities.profile

/** The tip row over the draft list; it carries nothing. The notes list names it TagHeaderModel. */
open class DraftPubTipItem
