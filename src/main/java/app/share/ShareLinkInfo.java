/*
 * A mutable holder for a link's icon, link and title strings. All three start null and the setters
 * accept null, so the getters may return null.
 */
package app.share;

public final class ShareLinkInfo {
    public String icon;
    public String link;
    public String title;

    public final String getIcon() {
        return this.icon;
    }

    public final String getLink() {
        return this.link;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
