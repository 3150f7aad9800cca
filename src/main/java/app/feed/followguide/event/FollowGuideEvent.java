/*
 * Events a follow guide can report: shown, timed out, and three clicks.
 */
package app.feed.followguide.event;

public enum FollowGuideEvent {
    ON_SHOW,
    TIME_OUT,
    AVATAR_CLICKED,
    REPLAY_CLICKED,
    FOLLOW_CLICKED
}
