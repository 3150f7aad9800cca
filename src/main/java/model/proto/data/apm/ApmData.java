package model.proto.data.apm;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * The data of one APM event: the client state and the custom or hooked event.
 */
public final class ApmData {
    private final ClientState clientState;
    private final ApmCustomEvent customEvent;
    private final ApmPageEvent pageEvent;

    ApmData(Builder builder) {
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
        if (clientState != null) {
            output.writeByteArray(1, clientState.toByteArray());
        }
        if (customEvent != null) {
            output.writeByteArray(2, customEvent.toByteArray());
        }
        if (pageEvent != null) {
            output.writeByteArray(3, pageEvent.toByteArray());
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

        public Builder setClientState(ClientState value) {
            this.clientState = value;
            return this;
        }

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

        public ApmData build() {
            return new ApmData(this);
        }
    }
}
