package app.tracker.common;

import java.util.Map;

/**
 * A page visit that a hooked page event reports: the page, when it was entered and left, how long
 * it was shown, the page before it, and extra parameters.
 */
public class EventConfig {
    public String pageName;
    public String pageUrl;
    public String referer;
    public long enterTime;
    public long leaveTime;
    public long stayTime;
    public Map<String, Object> params;

    public Map<String, Object> getParams() {
        return params;
    }
}
