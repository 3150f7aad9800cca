package app.base.matrix.profile.entities

import app.base.matrix.entities.profile.DraftPubTipItem

/** The header row under the tag bar while the drafts tag is chosen: the drafts' tip row. */
class TagHeaderModel : DraftPubTipItem()
