/*
 * Holds one hooked APM event, either a page visit or an HTTP request, as immutable values and
 * encodes it by hand as a protobuf message with CodedOutputStream. The Builder collects values,
 * build copies them into an instance, and writeTo emits each field that differs from its proto3
 * default in ascending number from 1 to 13. hookedType tells which kind the event is, and writeTo
 * writes whichever page or HTTP fields are set regardless of it.
 */
package model.proto.data.apm;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * A hooked APM event: a page visit (name, url, enter/leave/stay times, referer) or an HTTP request (url, method, cost).
 */
public final class ApmPageEvent {
    private final String deviceId;
    private final String sessionId;
    private final String pageName;
    private final String pageUrl;
    private final long enterTime;
    private final long leaveTime;
    /**
     * stayTime is stored as given and not computed from enterTime and leaveTime: entering at 2000
     * and leaving at 5000 still writes no field 7 unless setStayTime(3000) is called.
     */
    private final long stayTime;
    private final String referer;
    private final String params;
    /**
     * This is encoded as its ordinal: HOOKED_TYPE_HTTP becomes 1 and HOOKED_TYPE_PAGE becomes 2,
     * so the enum's declaration order is part of the wire format.
     */
    private final HookedType hookedType;
    private final String url;
    private final String method;
    private final long costTime;

    /**
     * The constructor reads the builder's fields directly, so each build takes the values current
     * at that moment and the builder can be reused.
     */
    ApmPageEvent(Builder builder) {
        this.deviceId = builder.deviceId;
        this.sessionId = builder.sessionId;
        this.pageName = builder.pageName;
        this.pageUrl = builder.pageUrl;
        this.enterTime = builder.enterTime;
        this.leaveTime = builder.leaveTime;
        this.stayTime = builder.stayTime;
        this.referer = builder.referer;
        this.params = builder.params;
        this.hookedType = builder.hookedType;
        this.url = builder.url;
        this.method = builder.method;
        this.costTime = builder.costTime;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Writes the set fields in proto3 form, numbered in declaration order from 1.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        // A string field is skipped when null or empty, so a setter given null behaves like one
        // never called.
        if (deviceId != null && !deviceId.isEmpty()) {
            output.writeString(1, deviceId);
        }
        if (sessionId != null && !sessionId.isEmpty()) {
            output.writeString(2, sessionId);
        }
        if (pageName != null && !pageName.isEmpty()) {
            output.writeString(3, pageName);
        }
        if (pageUrl != null && !pageUrl.isEmpty()) {
            output.writeString(4, pageUrl);
        }
        // Only exact zero counts as unset; any other value, negative included, is written as an
        // int64.
        if (enterTime != 0) {
            output.writeInt64(5, enterTime);
        }
        if (leaveTime != 0) {
            output.writeInt64(6, leaveTime);
        }
        if (stayTime != 0) {
            output.writeInt64(7, stayTime);
        }
        if (referer != null && !referer.isEmpty()) {
            output.writeString(8, referer);
        }
        if (params != null && !params.isEmpty()) {
            output.writeString(9, params);
        }
        // Null and DEFAULT_0 both count as unset, so neither adds field 10.
        if (hookedType != null && hookedType.ordinal() != 0) {
            output.writeEnum(10, hookedType.ordinal());
        }
        if (url != null && !url.isEmpty()) {
            output.writeString(11, url);
        }
        if (method != null && !method.isEmpty()) {
            output.writeString(12, method);
        }
        // Field 13 is the last one written, so the encoding ends with the highest field number
        // that was set.
        if (costTime != 0) {
            output.writeInt64(13, costTime);
        }
    }

    public byte[] toByteArray() {
        return tracker.codec.proto.SectionBytes.of(this::writeTo);
    }

    /**
     * Fills a ApmPageEvent; each setter overwrites the earlier value.
     */
    public static final class Builder {
        /**
         * Strings start empty, longs at zero and hookedType null, so every field never set is
         * omitted by writeTo.
         */
        String deviceId = "";
        String sessionId = "";
        String pageName = "";
        String pageUrl = "";
        long enterTime;
        long leaveTime;
        long stayTime;
        String referer = "";
        String params = "";
        HookedType hookedType;
        String url = "";
        String method = "";
        long costTime;

        public Builder setDeviceId(String value) {
            this.deviceId = value;
            return this;
        }

        public Builder setSessionId(String value) {
            this.sessionId = value;
            return this;
        }

        public Builder setPageName(String value) {
            this.pageName = value;
            return this;
        }

        public Builder setPageUrl(String value) {
            this.pageUrl = value;
            return this;
        }

        public Builder setEnterTime(long value) {
            this.enterTime = value;
            return this;
        }

        public Builder setLeaveTime(long value) {
            this.leaveTime = value;
            return this;
        }

        public Builder setStayTime(long value) {
            this.stayTime = value;
            return this;
        }

        public Builder setReferer(String value) {
            this.referer = value;
            return this;
        }

        public Builder setParams(String value) {
            this.params = value;
            return this;
        }

        public Builder setHookedType(HookedType value) {
            this.hookedType = value;
            return this;
        }

        public Builder setUrl(String value) {
            this.url = value;
            return this;
        }

        public Builder setMethod(String value) {
            this.method = value;
            return this;
        }

        public Builder setCostTime(long value) {
            this.costTime = value;
            return this;
        }

        public ApmPageEvent build() {
            return new ApmPageEvent(this);
        }
    }
}
