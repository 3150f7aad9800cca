/*
 * Holds one custom APM event as immutable values copied from a Builder, and encodes it as protobuf
 * bytes by hand with CodedOutputStream. Callers fill the Builder, call build, then call writeTo or
 * toByteArray. Only fields that differ from their proto3 default are written, in ascending field
 * number order.
 */
package model.proto.data.apm;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * A custom APM event: a named span with its start, end and cost (ms) and its parameters.
 */
public final class ApmCustomEvent {
    private final String deviceId;
    private final String sessionId;
    private final long startTime;
    private final long endTime;
    private final long costTime;
    private final String customName;
    private final String params;
    /**
     * This is written as its ordinal, so reordering CustomType changes the wire value, and null
     * and DEFAULT_0 both count as unset.
     */
    private final CustomType eventType;

    ApmCustomEvent(Builder builder) {
        this.deviceId = builder.deviceId;
        this.sessionId = builder.sessionId;
        this.startTime = builder.startTime;
        this.endTime = builder.endTime;
        this.costTime = builder.costTime;
        this.customName = builder.customName;
        this.params = builder.params;
        this.eventType = builder.eventType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Writes the set fields in proto3 form, numbered in declaration order from 1.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        // Null and empty strings are both skipped, so a setter given null leaves field 1 off the
        // wire just as if it were never called.
        if (deviceId != null && !deviceId.isEmpty()) {
            output.writeString(1, deviceId);
        }
        if (sessionId != null && !sessionId.isEmpty()) {
            output.writeString(2, sessionId);
        }
        // Only exact zero is skipped; a negative time is still written as field 3.
        if (startTime != 0) {
            output.writeInt64(3, startTime);
        }
        if (endTime != 0) {
            output.writeInt64(4, endTime);
        }
        // costTime is not derived from startTime and endTime here: a span from 1000 to 1500 writes
        // no field 5 unless setCostTime(500) was called.
        if (costTime != 0) {
            output.writeInt64(5, costTime);
        }
        if (customName != null && !customName.isEmpty()) {
            output.writeString(6, customName);
        }
        if (params != null && !params.isEmpty()) {
            output.writeString(7, params);
        }
        // CUSTOM_TYPE_EVENT has ordinal 1 and is written as writeEnum(8, 1), while DEFAULT_0 has
        // ordinal 0 and is left out.
        if (eventType != null && eventType.ordinal() != 0) {
            output.writeEnum(8, eventType.ordinal());
        }
    }

    public byte[] toByteArray() {
        return tracker.codec.proto.SectionBytes.of(this::writeTo);
    }

    /**
     * Fills a ApmCustomEvent; each setter overwrites the earlier value.
     */
    public static final class Builder {
        /**
         * Strings start empty, longs at zero and eventType null, so every field never set matches
         * its default and is omitted by writeTo.
         */
        String deviceId = "";
        String sessionId = "";
        long startTime;
        long endTime;
        long costTime;
        String customName = "";
        String params = "";
        CustomType eventType;

        public Builder setDeviceId(String value) {
            this.deviceId = value;
            return this;
        }

        public Builder setSessionId(String value) {
            this.sessionId = value;
            return this;
        }

        public Builder setStartTime(long value) {
            this.startTime = value;
            return this;
        }

        public Builder setEndTime(long value) {
            this.endTime = value;
            return this;
        }

        public Builder setCostTime(long value) {
            this.costTime = value;
            return this;
        }

        public Builder setCustomName(String value) {
            this.customName = value;
            return this;
        }

        public Builder setParams(String value) {
            this.params = value;
            return this;
        }

        public Builder setEventType(CustomType value) {
            this.eventType = value;
            return this;
        }

        public ApmCustomEvent build() {
            return new ApmCustomEvent(this);
        }
    }
}
