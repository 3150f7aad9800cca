/*
 * Carries the app's id, name, version and channel into the event envelope. A Builder gathers the
 * four strings, build copies them into a final App, and writeTo emits each non-empty one as string
 * field 1 to 4 in that order. toByteArray hands writeTo to SectionBytes.of to get the bytes.
 */
package app.data.tracker.model;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * The app section: which app, version and channel sent the event.
 */
public final class App {
    private final String appId;
    private final String appName;
    private final String appVersion;
    private final String channel;

    /**
     * Values are read once here, so setters called on the builder after build leave this App
     * unchanged.
     */
    App(Builder builder) {
        this.appId = builder.appId;
        this.appName = builder.appName;
        this.appVersion = builder.appVersion;
        this.channel = builder.channel;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Writes the set fields in proto3 form, numbered in declaration order from 1.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        // Null and empty values are skipped, so if only appVersion is set to "1.2", field 3 is
        // written alone.
        if (appId != null && !appId.isEmpty()) {
            output.writeString(1, appId);
        }
        if (appName != null && !appName.isEmpty()) {
            output.writeString(2, appName);
        }
        if (appVersion != null && !appVersion.isEmpty()) {
            output.writeString(3, appVersion);
        }
        if (channel != null && !channel.isEmpty()) {
            output.writeString(4, channel);
        }
    }

    /**
     * The serialized form that writeTo produces.
     */
    public byte[] toByteArray() {
        return tracker.codec.proto.SectionBytes.of(this::writeTo);
    }

    /**
     * Fills a App; each setter overwrites the earlier value.
     */
    public static final class Builder {
        /**
         * Starting at empty instead of null means an unset field is simply left out by writeTo.
         */
        String appId = "";
        String appName = "";
        String appVersion = "";
        String channel = "";

        public Builder setAppId(String value) {
            this.appId = value;
            return this;
        }

        public Builder setAppName(String value) {
            this.appName = value;
            return this;
        }

        public Builder setAppVersion(String value) {
            this.appVersion = value;
            return this;
        }

        public Builder setChannel(String value) {
            this.channel = value;
            return this;
        }

        public App build() {
            return new App(this);
        }
    }
}
