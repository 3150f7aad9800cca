package app.data.tracker.model;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * The DeviceInfo section of the event envelope: the route (deep link) that a page's target
 * action leads to.
 */
public final class DeviceInfo {
    private final String route;

    DeviceInfo(Builder builder) {
        this.route = builder.route;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Writes the set fields in proto3 form, numbered in declaration order from 1.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (route != null && !route.isEmpty()) {
            output.writeString(1, route);
        }
    }

    /**
     * The serialized form that writeTo produces.
     */
    public byte[] toByteArray() {
        return tracker.codec.proto.SectionBytes.of(this::writeTo);
    }

    /**
     * Fills a DeviceInfo; each setter overwrites the earlier value.
     */
    public static final class Builder {
        String route = "";

        public Builder setRoute(String value) {
            this.route = value;
            return this;
        }

        public DeviceInfo build() {
            return new DeviceInfo(this);
        }
    }
}
