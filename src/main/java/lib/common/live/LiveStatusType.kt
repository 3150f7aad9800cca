package lib.common.live

/** A user's live state as the server numbers it (UserLiveState.liveState). */
enum class LiveStatusType(val value: Int) {
    LIVE(1)
}
