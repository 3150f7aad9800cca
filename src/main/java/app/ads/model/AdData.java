/*
 * Carries the five strings an ad banner shows and tracks, each replaceable through its setter.
 * Nothing here checks the values, so a null passes through the first constructor and the getters
 * unchanged.
 */
package app.ads.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** What an ad banner shows and tracks: the ad's title, id, link, background colour and tracking id. */
public final class AdData {
    private String title;
    private String id;
    private String link;
    /**
     * Kept as the raw string, with no colour parsing here.
     */
    private String bgColor;
    private String adsTrackId;

    /**
     * Stores each argument exactly as given; the mask constructor ends up here too.
     */
    public AdData(String title, String id, String link, String bgColor, String adsTrackId) {
        this.title = title;
        this.id = id;
        this.link = link;
        this.bgColor = bgColor;
        this.adsTrackId = adsTrackId;
    }

    /** The defaults form: each bit of the mask (1, 2, 4, 8, 16) leaves that field, in order, empty. */
    public AdData(String title, String id, String link, String bgColor, String adsTrackId, int mask,
            DefaultConstructorMarker marker) {
        // For example, a mask of 5 (1 + 4) empties title and link, while id, bgColor and
        // adsTrackId keep the passed values; the marker argument is never read.
        this((mask & 1) != 0 ? "" : title, (mask & 2) != 0 ? "" : id, (mask & 4) != 0 ? "" : link,
                (mask & 8) != 0 ? "" : bgColor, (mask & 16) != 0 ? "" : adsTrackId);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getAdsTrackId() {
        return adsTrackId;
    }

    public void setAdsTrackId(String adsTrackId) {
        this.adsTrackId = adsTrackId;
    }
}
