package app.data.tracker.model;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * The vendor section: the store an event is about.
 */
public final class Vendor {
    private final String vendorId;

    Vendor(Builder builder) {
        this.vendorId = builder.vendorId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Writes the set fields in proto3 form, numbered in declaration order from 1.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (vendorId != null && !vendorId.isEmpty()) {
            output.writeString(1, vendorId);
        }
    }

    /**
     * The serialized form that writeTo produces.
     */
    public byte[] toByteArray() {
        return tracker.codec.proto.SectionBytes.of(this::writeTo);
    }

    /**
     * Fills a Vendor; each setter overwrites the earlier value.
     */
    public static final class Builder {
        String vendorId = "";

        public Builder setVendorId(String value) {
            this.vendorId = value;
            return this;
        }

        public Vendor build() {
            return new Vendor(this);
        }
    }
}
