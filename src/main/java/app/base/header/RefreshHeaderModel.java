package app.base.header;

/**
 * The header row of a refreshed list (the brand topics strip of the "@me" tab): whether it shows the day theme and
 * whether it came with a refresh, so its strip scrolls back to the start.
 */
public class RefreshHeaderModel {
    private boolean defaultModel;
    private boolean refreshNow;

    public boolean isDefaultModel() {
        return defaultModel;
    }

    public void setDefaultModel(boolean defaultModel) {
        this.defaultModel = defaultModel;
    }

    public boolean isRefreshNow() {
        return refreshNow;
    }

    public void setRefreshNow(boolean refreshNow) {
        this.refreshNow = refreshNow;
    }
}
