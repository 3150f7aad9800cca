package com.lorvodex.entities

/** What the vote statistics dialog opens with: the note's place in the feed and the answer shown first. */
data class VoteStickerDialogBean(
    var videoPosition: Int = 0,
    var voteInitSelectOption: Int = 0
)
