/*
 * Three tracker sources (mobile client, RN and H5), each with a Chinese display label.
 */
package app.tracker.display;

public enum TrackerType {
    TYPE_MOBILE("客户端"),
    TYPE_RN("RN端"),
    TYPE_H5("H5端");

    public String displayName;

    TrackerType(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return this.displayName;
    }
}
