package app.ui.matrix.common.payload;

/**
 * The payload of a partial rebind after a like: the card plays its like animation instead of
 * binding everything again.
 */
public final class LikeAnimationPayload {
}
