package app.profile.track.data;

/**
 * A brand user's figures as the profile trackers send them: callers build it from the user id,
 * the fan count and the discovery count, and the item section reads these back as user type and
 * user position.
 */
public final class BrandUserTrackData {
    private final String userId;
    private final int userType;
    private final int userPosition;

    public BrandUserTrackData(String userId, int userType, int userPosition) {
        this.userId = userId;
        this.userType = userType;
        this.userPosition = userPosition;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    public int getUserPosition() {
        return userPosition;
    }
}
