/*
 * Combines a client state, an optional custom or page event and up to eighteen numbered sections
 * into one protobuf message, encoded by hand. The Builder keeps the three nested messages as
 * objects but keeps each section as bytes already encoded, in a TreeMap keyed by field number.
 * build copies that map. writeTo emits fields 1 to 3 first and then each section in ascending key
 * order, all as length-delimited byte fields.
 */
package model.proto.data.apm;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import app.data.tracker.model.App;
import app.data.tracker.model.Battery;
import app.data.tracker.model.DeviceInfo;
import app.data.tracker.model.Frame;
import app.data.tracker.model.NetworkInfo;
import app.data.tracker.model.Resource;
import app.data.tracker.model.Storage;
import app.tracker.apm.model.VideoCatonEvent;
import app.tracker.apm.model.VideoFirstScreenEvent;
import data.tracker.proto.apm.CpuInfo;
import data.tracker.proto.apm.DisplayInfo;
import data.tracker.proto.apm.EventInfo;
import data.tracker.proto.apm.LaunchInfo;
import data.tracker.proto.apm.MemoryInfo;
import data.tracker.proto.apm.NetworkStatInfo;
import data.tracker.proto.apm.SessionInfo;
import data.tracker.proto.apm.SystemInfo;
import data.tracker.proto.apm.TraceInfo;

/**
 * The data of one APM event: the client state and the custom or hooked event, or the sections
 * ApmTracker fills (fields 4 to 21, in the order of its configure methods). A section that has no
 * fields yet is written present and empty.
 */
public final class ApmData {
    private final ClientState clientState;
    private final ApmCustomEvent customEvent;
    private final ApmPageEvent pageEvent;
    /**
     * The map is keyed by field number, and every key lies between 4 and 21, so iterating the
     * TreeMap keeps the whole message in ascending field order after fields 1 to 3.
     */
    private final Map<Integer, byte[]> sections;

    ApmData(Builder builder) {
        // Copying into a new TreeMap means later section calls on the builder do not alter this
        // instance, though the byte arrays themselves are shared, not copied.
        this.sections = new TreeMap<>(builder.sections);
        this.clientState = builder.clientState;
        this.customEvent = builder.customEvent;
        this.pageEvent = builder.pageEvent;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Writes the set fields in proto3 form, numbered in declaration order from 1.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        // Nested messages are encoded on each writeTo call. A null message is left out, while a
        // non-null one is written even when its own encoding holds no fields.
        if (clientState != null) {
            output.writeByteArray(1, clientState.toByteArray());
        }
        if (customEvent != null) {
            output.writeByteArray(2, customEvent.toByteArray());
        }
        if (pageEvent != null) {
            output.writeByteArray(3, pageEvent.toByteArray());
        }
        // Unlike fields 1 to 3, a section is written whenever its key is present, even when its
        // array has zero length.
        for (Map.Entry<Integer, byte[]> section : sections.entrySet()) {
            output.writeByteArray(section.getKey(), section.getValue());
        }
    }

    public byte[] toByteArray() {
        return tracker.codec.proto.SectionBytes.of(this::writeTo);
    }

    /**
     * Fills a ApmData; each setter overwrites the earlier value.
     */
    public static final class Builder {
        ClientState clientState;
        ApmCustomEvent customEvent;
        ApmPageEvent pageEvent;
        /**
         * The last write wins for each field number, so calling the same section setter twice
         * keeps only the later bytes.
         */
        final Map<Integer, byte[]> sections = new TreeMap<>();

        public Builder setClientState(ClientState value) {
            this.clientState = value;
            return this;
        }

        /**
         * The builder overloads call build on the given builder at once, so changes made to that
         * builder afterwards are not seen.
         */
        public Builder setClientState(ClientState.Builder value) {
            this.clientState = value.build();
            return this;
        }

        public Builder setCustomEvent(ApmCustomEvent value) {
            this.customEvent = value;
            return this;
        }

        public Builder setCustomEvent(ApmCustomEvent.Builder value) {
            this.customEvent = value.build();
            return this;
        }

        public Builder setPageEvent(ApmPageEvent value) {
            this.pageEvent = value;
            return this;
        }

        public Builder setPageEvent(ApmPageEvent.Builder value) {
            this.pageEvent = value.build();
            return this;
        }

        /**
         * This is private, so the map only ever holds the numbers the public setters below pass, 4
         * through 21.
         */
        private Builder section(int field, byte[] bytes) {
            sections.put(field, bytes);
            return this;
        }

        public Builder setEventInfo(EventInfo.Builder value) {
            return section(4, new byte[0]);
        }

        public Builder setDeviceInfo(DeviceInfo.Builder value) {
            return section(5, new byte[0]);
        }

        public Builder setNetworkInfo(NetworkInfo.Builder value) {
            return section(6, new byte[0]);
        }

        /**
         * The App message is encoded at call time; the stored bytes are a snapshot, and later
         * edits to the App builder have no effect.
         */
        public Builder setAppInfo(App.Builder value) {
            return section(7, value.build().toByteArray());
        }

        public Builder setSystemInfo(SystemInfo.Builder value) {
            return section(8, new byte[0]);
        }

        public Builder setBatteryInfo(Battery.Builder value) {
            return section(9, new byte[0]);
        }

        public Builder setMemoryInfo(MemoryInfo.Builder value) {
            return section(10, new byte[0]);
        }

        public Builder setCpuInfo(CpuInfo.Builder value) {
            return section(11, new byte[0]);
        }

        public Builder setStorageInfo(Storage.Builder value) {
            return section(12, new byte[0]);
        }

        public Builder setDisplayInfo(DisplayInfo.Builder value) {
            return section(13, new byte[0]);
        }

        /**
         * Field 14 carries a VideoCatonEvent and field 15 a VideoFirstScreenEvent, each encoded
         * when its setter runs.
         */
        public Builder setErrorInfo(VideoCatonEvent.Builder value) {
            return section(14, value.build().toByteArray());
        }

        public Builder setCrashInfo(VideoFirstScreenEvent.Builder value) {
            return section(15, value.build().toByteArray());
        }

        public Builder setTraceInfo(TraceInfo.Builder value) {
            return section(16, new byte[0]);
        }

        public Builder setFrameInfo(Frame.Builder value) {
            return section(17, new byte[0]);
        }

        public Builder setLaunchInfo(LaunchInfo.Builder value) {
            return section(18, new byte[0]);
        }

        public Builder setSessionInfo(SessionInfo.Builder value) {
            return section(19, new byte[0]);
        }

        public Builder setResourceInfo(Resource.Builder value) {
            return section(20, new byte[0]);
        }

        public Builder setNetworkStatInfo(NetworkStatInfo.Builder value) {
            return section(21, new byte[0]);
        }

        /**
         * This can be called repeatedly; each call makes an independent copy of the current
         * sections map.
         */
        public ApmData build() {
            return new ApmData(this);
        }
    }
}
