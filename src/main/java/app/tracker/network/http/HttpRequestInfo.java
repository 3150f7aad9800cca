package app.tracker.network.http;

/**
 * One HTTP request that a hooked HTTP event reports: its URL, method and how long it took (ms).
 */
public class HttpRequestInfo {
    private final String url;
    private final String method;
    private final long costTime;

    public HttpRequestInfo(String url, String method, long costTime) {
        this.url = url;
        this.method = method;
        this.costTime = costTime;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public long getCostTime() {
        return costTime;
    }
}
