package app.external.open.api;

/** Stand-in for the phone maker's call-share SDK (CaaS) web page message: a link and its title. */
public final class WebpageMessage {
    public final String url;
    public final String title;

    private WebpageMessage(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public static final class Builder {
        private String url;
        private String title;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public WebpageMessage build() {
            return new WebpageMessage(url, title);
        }
    }
}
