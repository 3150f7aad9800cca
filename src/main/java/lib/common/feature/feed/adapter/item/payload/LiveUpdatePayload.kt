package lib.common.feature.feed.adapter.item.payload

import com.lorvodex.entities.UserLiveState

/** A partial-bind payload: only the row's live state changed, to this one. */
data class LiveUpdatePayload(val liveState: UserLiveState)
