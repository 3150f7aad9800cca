package app.base.http.agent;

/** The user agent an upload client sends when it is given none: the platform's own HTTP agent. */
public final class UserAgentProvider {
    private UserAgentProvider() {
    }

    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }
}
