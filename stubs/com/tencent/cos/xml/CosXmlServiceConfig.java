package com.tencent.cos.xml;

import android.net.Uri;

/**
 * Stand-in for the COS XML SDK (not served by a registry): where a service sends its requests. The
 * host is used as given (scheme, address and port), so a token's address can name any server.
 */
public class CosXmlServiceConfig {
    public final boolean https;
    public final String endpointSuffix;
    public final Uri host;
    public final boolean quic;

    private CosXmlServiceConfig(Builder builder) {
        https = builder.https;
        endpointSuffix = builder.endpointSuffix;
        host = builder.host;
        quic = builder.quic;
    }

    public static class Builder {
        private boolean https;
        private String endpointSuffix;
        private Uri host;
        private boolean quic;

        public Builder isHttps(boolean https) {
            this.https = https;
            return this;
        }

        public Builder setEndpointSuffix(String endpointSuffix) {
            this.endpointSuffix = endpointSuffix;
            return this;
        }

        public Builder setHost(Uri host) {
            this.host = host;
            return this;
        }

        /** QUIC is not spoken here: requests go over HTTP/1.1 to the same host either way. */
        public Builder enableQuic(boolean quic) {
            this.quic = quic;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
