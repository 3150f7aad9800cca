package app.data.tracker.model;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * The Location section of the event envelope: the address a request went to, with a code and a
 * description of its outcome.
 */
public final class Location {
    private final String address;
    private final String code;
    private final String description;

    Location(Builder builder) {
        this.address = builder.address;
        this.code = builder.code;
        this.description = builder.description;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The set fields in proto3 form, numbered 1 to 3 in declaration order; empty fields are not
     * written.
     */
    public byte[] toByteArray() {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        CodedOutputStream output = CodedOutputStream.newInstance(bytes);
        try {
            String[] fields = {address, code, description};
            for (int i = 0; i < fields.length; i++) {
                if (fields[i] != null && !fields[i].isEmpty()) {
                    output.writeString(i + 1, fields[i]);
                }
            }
            output.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /**
     * Fills a Location; each setter overwrites the earlier value and returns this builder.
     */
    public static final class Builder {
        String address = "";
        String code = "";
        String description = "";

        public Builder setAddress(String value) {
            this.address = value;
            return this;
        }

        public Builder setCode(String value) {
            this.code = value;
            return this;
        }

        public Builder setDescription(String value) {
            this.description = value;
            return this;
        }

        public Location build() {
            return new Location(this);
        }
    }
}
