package tracker.model;

import com.google.protobuf.CodedOutputStream;
import track.proto.event.model.NnsType;

import java.io.IOException;

/**
 * The next-step section: the kind of the note's next step.
 * Built by NextStepBuilder; immutable once built.
 */
public final class NextStep {
    private final NnsType nnsType;

    NextStep(NextStepBuilder builder) {
        this.nnsType = builder.nnsType;
    }

    public static NextStepBuilder newBuilder() {
        return new NextStepBuilder();
    }

    /**
     * Writes the set fields in proto3 form, numbered in declaration order from 1; fields left at
     * their default are not written.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (nnsType != null && nnsType.ordinal() != 0) {
            output.writeEnum(1, nnsType.ordinal());
        }
    }

    /**
     * The serialized form that writeTo produces.
     */
    public byte[] toByteArray() {
        return tracker.codec.proto.SectionBytes.of(this::writeTo);
    }
}
