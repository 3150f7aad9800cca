package tracker.model;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * The score section: the item scored, its kind, label and score.
 * Built by ScoreBuilder; immutable once built.
 */
public final class Score {
    private final String itemId;
    private final String itemType;
    private final String label;
    private final float score;

    Score(ScoreBuilder builder) {
        this.itemId = builder.itemId;
        this.itemType = builder.itemType;
        this.label = builder.label;
        this.score = builder.score;
    }

    public static ScoreBuilder newBuilder() {
        return new ScoreBuilder();
    }

    /**
     * Writes the set fields in proto3 form, numbered in declaration order from 1; fields left at
     * their default are not written.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (itemId != null && !itemId.isEmpty()) {
            output.writeString(1, itemId);
        }
        if (itemType != null && !itemType.isEmpty()) {
            output.writeString(2, itemType);
        }
        if (label != null && !label.isEmpty()) {
            output.writeString(3, label);
        }
        if (score != 0f) {
            output.writeFloat(4, score);
        }
    }

    /**
     * The serialized form that writeTo produces.
     */
    public byte[] toByteArray() {
        return tracker.codec.proto.SectionBytes.of(this::writeTo);
    }
}
