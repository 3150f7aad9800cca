package com.lorvodex.entities

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A vote sticker on a note: its question, its answers with their counts, and the answer the
 * viewer picked ([voteOptionId], set once [alreadyVote]), and where it
 * sits on the video ([voteLocation]).
 */
data class VoteStickerBean(
    @SerializedName("vote_id") var voteId: String = "",
    @SerializedName("vote_title") var voteTitle: String = "",
    @SerializedName("vote_options") var voteOptions: ArrayList<VoteStickerOptionBean> = ArrayList(),
    @SerializedName("total_count") var totalCount: Int = 0,
    @SerializedName("vote_option_id") var voteOptionId: String = "",
    @SerializedName("already_vote") var alreadyVote: Boolean = false,
    @SerializedName("vote_location") var voteLocation: VoteStickerLocationBean? = null
) : Serializable
