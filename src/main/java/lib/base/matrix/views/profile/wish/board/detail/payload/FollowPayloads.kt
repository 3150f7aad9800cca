package lib.base.matrix.views.profile.wish.board.detail.payload

/**
 * Partial-update payloads of a board row.
 */
class FollowPayloads {
    /** The board's follow state or like count changed; only its follow button is rebound. */
    class FollowChanged
}
