package app.base.http.internal.policy;

/** Whether an upload client's responses may be cached; DEFAULT leaves it to the response headers. */
public enum CachePolicy {
    DEFAULT
}
