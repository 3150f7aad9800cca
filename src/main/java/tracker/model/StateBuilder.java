/*
 * Builds PageState instances and is what PageState.newBuilder returns; build hands this builder to
 * the PageState constructor, and all eight strings start empty.
 */
package tracker.model;

/**
 * Fills a PageState; each setter overwrites the earlier value and returns this builder.
 */
public final class StateBuilder {
    /**
     * The empty defaults match what PageState skips: a string is written only when non-empty, so
     * setting a field to "" is the same as never setting it.
     */
    String pageName = "";
    String pageId = "";
    String extraInfo = "";
    String link = "";
    String state = "";
    String text = "";
    String tag = "";
    String pageSource = "";

    public StateBuilder setPageName(String value) {
        this.pageName = value;
        return this;
    }

    public StateBuilder setPageId(String value) {
        this.pageId = value;
        return this;
    }

    public StateBuilder setExtraInfo(String value) {
        this.extraInfo = value;
        return this;
    }

    public StateBuilder setLink(String value) {
        this.link = value;
        return this;
    }

    public StateBuilder setState(String value) {
        this.state = value;
        return this;
    }

    public StateBuilder setText(String value) {
        this.text = value;
        return this;
    }

    public StateBuilder setTag(String value) {
        this.tag = value;
        return this;
    }

    /**
     * Written as field 8, the last one; its number comes from its position in PageState.writeTo.
     */
    public StateBuilder setPageSource(String value) {
        this.pageSource = value;
        return this;
    }

    public PageState build() {
        return new PageState(this);
    }
}
