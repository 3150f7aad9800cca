/*
 * Gson-bound reply carrying a result code, success flag, tracker string, point id, error detail
 * and title, content and popup texts. Each field binds to the JSON key named in its
 * SerializedName, and a missing key leaves the Java default of 0, false or null.
 */
package app.tracker.display;

import com.google.gson.annotations.SerializedName;

public final class TrackerResponse {

    @SerializedName("code")
    public int code;

    @SerializedName("success")
    public boolean success;

    @SerializedName("trackerStr")
    public String trackerStr;

    @SerializedName("pointId")
    public String pointId;

    @SerializedName("errorDetail")
    public String errorDetail;

    @SerializedName("content")
    public String content;

    @SerializedName("title")
    public String title;

    @SerializedName("popup")
    public String popup;

    public String getContent() {
        return this.content;
    }

    public String getErrorDetail() {
        return this.errorDetail;
    }

    public String getPointId() {
        return this.pointId;
    }

    public String getPopup() {
        return this.popup;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTrackerStr() {
        return this.trackerStr;
    }

    public boolean getSuccess() {
        return this.success;
    }
}
