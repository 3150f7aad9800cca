package app.data.tracker.model;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * The device section: the device that sent the event.
 */
public final class Device {
    private final String deviceId;
    private final String osVersion;
    private final String model;

    Device(Builder builder) {
        this.deviceId = builder.deviceId;
        this.osVersion = builder.osVersion;
        this.model = builder.model;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Writes the set fields in proto3 form, numbered in declaration order from 1.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (deviceId != null && !deviceId.isEmpty()) {
            output.writeString(1, deviceId);
        }
        if (osVersion != null && !osVersion.isEmpty()) {
            output.writeString(2, osVersion);
        }
        if (model != null && !model.isEmpty()) {
            output.writeString(3, model);
        }
    }

    /**
     * The serialized form that writeTo produces.
     */
    public byte[] toByteArray() {
        return tracker.codec.proto.SectionBytes.of(this::writeTo);
    }

    /**
     * Fills a Device; each setter overwrites the earlier value.
     */
    public static final class Builder {
        String deviceId = "";
        String osVersion = "";
        String model = "";

        public Builder setDeviceId(String value) {
            this.deviceId = value;
            return this;
        }

        public Builder setOsVersion(String value) {
            this.osVersion = value;
            return this;
        }

        public Builder setModel(String value) {
            this.model = value;
            return this;
        }

        public Device build() {
            return new Device(this);
        }
    }
}
