package app.data.tracker.model;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * The activity section: the campaign an event is about.
 */
public final class ActivityInfo {
    private final String activityId;

    ActivityInfo(Builder builder) {
        this.activityId = builder.activityId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Writes the set fields in proto3 form, numbered in declaration order from 1.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (activityId != null && !activityId.isEmpty()) {
            output.writeString(1, activityId);
        }
    }

    /**
     * The serialized form that writeTo produces.
     */
    public byte[] toByteArray() {
        return tracker.codec.proto.SectionBytes.of(this::writeTo);
    }

    /**
     * Fills a ActivityInfo; each setter overwrites the earlier value.
     */
    public static final class Builder {
        String activityId = "";

        public Builder setActivityId(String value) {
            this.activityId = value;
            return this;
        }

        public ActivityInfo build() {
            return new ActivityInfo(this);
        }
    }
}
